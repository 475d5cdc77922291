/*
 * Dismisses the controller's rewind dialog when the touch-mode dialog is cancelled.
 */
package ge.myvideo.tv.television;

import android.content.DialogInterface;

final class PrimaryCancelListener implements DialogInterface.OnCancelListener {
	final RewindController owner;
	
	PrimaryCancelListener(RewindController owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		owner.dialog.dismiss();
	}
}
