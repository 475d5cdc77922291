/*
 * Callback contract for receiving a new registration ID and the extras of each incoming message.
 */
package ge.myvideo.tv.easygcm;

import android.os.Bundle;

public interface GcmCallback {
	public void onRegistered(String registrationId);
	public void onMessage(Bundle extras);
}
