/*
 * Shows one Leanback row of cards built from a JSON array, under a header with the included-packs
 * string. onCreate reads the url and title arguments and prepares a ListRowPresenter with a custom
 * header presenter. showChannels then turns each array entry into a BalanceItem, fills a card
 * adapter with them and installs a new rows adapter, so each call replaces the rows shown before.
 * The root view is made transparent so whatever lies behind the fragment shows through.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.graphics.Color;
import android.os.Bundle;
import androidx.leanback.app.RowsFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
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

public class ChannelRowsFragment extends RowsFragment {
    String title;
    ListRowPresenter presenterSelector;
    String url;
    private ListRow headerRow;
    ArrayObjectAdapter rowsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.url = getArguments().getString("url");
            this.title = getArguments().getString("title");
        }

        ChannelCardPresenter channelCardPresenter = new ChannelCardPresenter();
        // showChannels builds its rows adapter from this presenter, so it must run after onCreate.
        presenterSelector = new ListRowPresenter();
        presenterSelector.setHeaderPresenter(new RowHeaderPresenter());
    }

    public final void showChannels(JSONArray channelsJson) {
        List<BalanceItem> items;
        int i;
        rowsAdapter = new ArrayObjectAdapter(presenterSelector);
        HeaderItem headerItem;
        ChannelCardPresenter channelCardPresenter = new ChannelCardPresenter();
        ArrayObjectAdapter listAdapter = new ArrayObjectAdapter(channelCardPresenter);
        headerItem = new HeaderItem(getString(R.string.included_packs));
        items = new ArrayList<>();

        // Entries are converted in array order, and the cards keep that order because they are
        // added at index 0 of an empty adapter in one call.
        for (i = 0; i < channelsJson.length(); i++) {
            JSONObject json = channelsJson.optJSONObject(i);

            BalanceItem balanceItem = BalanceItem.fromJson(json);
            items.add(balanceItem);
        }
        listAdapter.addAll(0, items);
        rowsAdapter.notifyArrayItemRangeChanged(rowsAdapter.indexOf(headerRow), items.size());
        headerRow = new ListRow(headerItem, listAdapter);
        rowsAdapter.add(headerRow);
        // With no items the row is taken out again, which leaves an empty rows adapter instead of
        // a header with no cards.
        if (items.size() <= 0) {
            rowsAdapter.remove(headerRow);
        }

        setAdapter(rowsAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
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
