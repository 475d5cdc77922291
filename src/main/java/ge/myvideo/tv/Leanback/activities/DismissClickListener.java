/*
 * Dialog button handler that cancels its dialog on any button, shaped the same as
 * CancelClickListener.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final DetailedBalanceActivityPrototype activity;

    DismissClickListener(DetailedBalanceActivityPrototype activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
