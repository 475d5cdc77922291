/*
 * Dialog button handler that, for any button index, passes its balance fragment to the static
 * BalanceDetailsFragment.requestBuyPacket.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.content.DialogInterface;

final class BalanceDialogConfirmListener implements DialogInterface.OnClickListener {
    final BalanceDetailsFragment fragment;

    BalanceDialogConfirmListener(BalanceDetailsFragment balanceDetailsFragment) {
        fragment = balanceDetailsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BalanceDetailsFragment.requestBuyPacket(fragment);
    }
}
