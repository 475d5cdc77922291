package ge.myvideo.tv.Leanback.CustomClasses;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v17.leanback.app.RowsFragment;
import android.support.v17.leanback.widget.be;
import android.support.v17.leanback.widget.bo;
import android.support.v17.leanback.widget.bp;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.presenters.ChannelCardPresenter;
import ge.myvideo.tv.Leanback.presenters.RowHeaderPresenter;
import ge.myvideo.tv.library.model2.BalanceItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows balance items from a JSON array as cards in one titled row, over a transparent background.
 */
public class ChannelRowsFragment extends RowsFragment {
    String title;
    bp presenterSelector;
    String url;
    private bo headerRow;
    android.support.v17.leanback.widget.i rowsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.url = getArguments().getString("url");
            this.title = getArguments().getString("title");
        }

        ChannelCardPresenter channelCardPresenter = new ChannelCardPresenter();
        presenterSelector = new bp();
        presenterSelector.a(new RowHeaderPresenter());
    }

    public final void showChannels(JSONArray channelsJson) {
        List<BalanceItem> items;
        int i;
        // Each call builds a new rows adapter, so earlier rows are dropped.
        rowsAdapter = new android.support.v17.leanback.widget.i(presenterSelector);
        be headerItem;
        ChannelCardPresenter channelCardPresenter = new ChannelCardPresenter();
        android.support.v17.leanback.widget.i listAdapter = new android.support.v17.leanback.widget.i(channelCardPresenter);
        headerItem = new be(getString(R.string.included_packs));
        items = new ArrayList<>();

        for (i = 0; i < channelsJson.length(); i++) {
            // optJSONObject returns null for an entry that is not an object, and that null is
            // passed to BalanceItem.fromJson unchanged.
            JSONObject json = channelsJson.optJSONObject(i);

            BalanceItem balanceItem = BalanceItem.fromJson(json);
            items.add(balanceItem);
        }
        listAdapter.a(0, items);
        // This uses headerRow from the previous call, before it is replaced below. On the first
        // call it is still null.
        rowsAdapter.a(rowsAdapter.a(headerRow), items.size());
        headerRow = new bo(headerItem, listAdapter);
        rowsAdapter.b(headerRow);
        // An empty JSON array still creates the header row; this branch handles that case
        // separately.
        if (items.size() <= 0) {
            rowsAdapter.c(headerRow);
        }

        a(rowsAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // super may return null, so the background is only cleared on a real view.
        if(root != null) {
            root.setBackgroundColor(Color.TRANSPARENT);
        }
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
