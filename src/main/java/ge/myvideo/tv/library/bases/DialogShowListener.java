/*
 * When the no-internet dialog is shown, moves focus to its negative, try-again button, making it
 * focusable in touch mode as well so it can take focus on either input.
 */
package ge.myvideo.tv.library.bases;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

final class DialogShowListener implements DialogInterface.OnShowListener {
	
	final BaseActivity activity;
	
	DialogShowListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onShow(DialogInterface dialog) {
		Button negBtn = activity.noInternetDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		assert negBtn != null;
        negBtn.setFocusable(true);
        negBtn.setFocusableInTouchMode(true);
        negBtn.requestFocus();
	}
}
