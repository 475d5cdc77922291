/*
 * Fills the balance screen once a BalanceCallback delivers subscription packages and a balance.
 * onBalance builds one packets row from the packages plus a trailing icon entry and appends it to
 * the fragment's rowsAdapter. It then puts the balance into the title, attaches rowsAdapter and
 * hides the loading indicator.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import az.myvideo.tv.R;

import java.util.List;

import ge.myvideo.tv.library.api.BalanceCallback;
import ge.myvideo.tv.library.model.SubscriptionPackage;
import ge.myvideo.tv.library.model2.IconEntry;

final class BalanceDataCallback implements BalanceCallback {
    final BalanceBrowserFragment fragment;

    BalanceDataCallback(BalanceBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBalance(List<SubscriptionPackage> packages, Double balance) {
        // prepare packets adapter
        ArrayObjectAdapter packetsRowAdapter = new ArrayObjectAdapter(fragment.adapter);
        packetsRowAdapter.addAll(0, packages);
        // The icon entry has an empty label and goes after all packages, because addAll at index 0
        // has already placed them.
        IconEntry iconEntry = new IconEntry(fragment.getResources().getDrawable(R.drawable.how_selector), "");
        packetsRowAdapter.add(iconEntry);
        HeaderItem packetsHeader = new HeaderItem(fragment.getString(R.string.packets));
        fragment.rowsAdapter.add(new ListRow(packetsHeader, packetsRowAdapter));

        // set the balance to view
        fragment.setTitle(fragment.getString(R.string.balance_yours)  + " " + balance + " " + fragment.getString(R.string.currency));
        fragment.setAdapter(fragment.rowsAdapter);
        fragment.hideLoading();
    }
}
