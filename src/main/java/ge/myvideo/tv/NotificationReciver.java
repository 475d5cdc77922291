/*
 * Broadcast receiver whose onReceive leaves every received intent unhandled.
 */
package ge.myvideo.tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
