/*
 * Dialog handler that toggles auto renewal of the shown package by passing the activity to the
 * static toggleAutoRenewal helper.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final DetailedBalanceActivityPrototype activity;

    ConfirmClickListener(DetailedBalanceActivityPrototype activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Confirming delegates to toggleAutoRenewal; which button was pressed is ignored.
        DetailedBalanceActivityPrototype.toggleAutoRenewal(activity);
    }
}
