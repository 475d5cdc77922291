/*
 * Dialog button handler that cancels its dialog whatever button index arrives; the balance
 * fragment it holds is not consulted.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.content.DialogInterface;

final class BalanceDialogCancelListener implements DialogInterface.OnClickListener {
    final BalanceDetailsFragment fragment;

    BalanceDialogCancelListener(BalanceDetailsFragment balanceDetailsFragment) {
        fragment = balanceDetailsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
