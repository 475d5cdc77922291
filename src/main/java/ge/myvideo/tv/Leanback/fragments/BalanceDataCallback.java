package ge.myvideo.tv.Leanback.fragments;

import android.support.v17.leanback.widget.be;
import android.support.v17.leanback.widget.bo;
import android.support.v17.leanback.widget.i;

import az.myvideo.tv.R;

import java.util.List;

import ge.myvideo.tv.library.api.BalanceCallback;
import ge.myvideo.tv.library.model.SubscriptionPackage;
import ge.myvideo.tv.library.model2.IconEntry;

/**
 * Fills the packets row and the balance text when the balance arrives, then hides the loading
 * indicator.
 */
final class BalanceDataCallback implements BalanceCallback {
    final BalanceBrowserFragment fragment;

    BalanceDataCallback(BalanceBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBalance(List<SubscriptionPackage> packages, Double balance) {
        // prepare packets adapter
        i packetsRowAdapter = new i(fragment.adapter);
        packetsRowAdapter.a(0, packages);
        // The icon entry gets an empty label and is handed over after the packages.
        IconEntry iconEntry = new IconEntry(fragment.getResources().getDrawable(R.drawable.how_selector), "");
        packetsRowAdapter.b(iconEntry);
        be packetsHeader = new be(fragment.getString(R.string.packets));
        fragment.rowsAdapter.b(new bo(packetsHeader, packetsRowAdapter));

        // set the balance to view
        fragment.a(fragment.getString(R.string.balance_yours)  + " " + balance + " " + fragment.getString(R.string.currency));
        fragment.a(fragment.rowsAdapter);
        fragment.hideLoading();
    }
}
