/*
 * Dialog button handler that cancels its dialog whatever button index arrives; the balance
 * fragment it holds is not consulted.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.content.DialogInterface;

final class BalanceDialogDismissListener implements DialogInterface.OnClickListener {
    final BalanceDetailsFragment fragment;

    BalanceDialogDismissListener(BalanceDetailsFragment balanceDetailsFragment) {
        fragment = balanceDetailsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
