/*
 * Try-again handler for the no-internet dialog: dismisses it, finishes the activity and starts it
 * again with the same intent, so onCreate runs the check again.
 */
package ge.myvideo.tv.library.bases;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
	
	final BaseActivity activity;
	
	RetryClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		activity.finish();
		activity.startActivity(activity.getIntent());
	}
}
