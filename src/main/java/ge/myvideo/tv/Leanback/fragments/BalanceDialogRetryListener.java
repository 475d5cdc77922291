/*
 * Dialog button handler that, for any button index, passes its balance fragment to the static
 * BalanceDetailsFragment.requestAutoRenewalChange and does nothing to the dialog itself.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.content.DialogInterface;

final class BalanceDialogRetryListener implements DialogInterface.OnClickListener {
    final BalanceDetailsFragment fragment;

    BalanceDialogRetryListener(BalanceDetailsFragment balanceDetailsFragment) {
        fragment = balanceDetailsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BalanceDetailsFragment.requestAutoRenewalChange(fragment);
    }
}
