/*
 * Dialog button handler that cancels the dialog it was clicked in, whichever button was pressed.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final DetailedBalanceActivityPrototype activity;

    CancelClickListener(DetailedBalanceActivityPrototype activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
