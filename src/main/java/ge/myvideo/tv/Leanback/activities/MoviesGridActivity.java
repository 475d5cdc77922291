/*
 * Grid of movie categories for one channel. onCreate reads the "channelID" extra, creates the
 * headers fragment and calls onGridReady. That call requests the channel's categories through
 * ApiRequester, with MoviesCategoriesListener handling the reply. A header click loads the rows
 * for the chosen label's URL.
 */
package ge.myvideo.tv.Leanback.activities;

import android.os.Bundle;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.CustomClasses.CustomHeadersFragment;
import ge.myvideo.tv.Leanback.CustomClasses.HeaderClickListener;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.Label;
import ge.myvideo.tv.library.network.ApiRequester;

public class MoviesGridActivity extends BaseGridActivity implements HeaderClickListener {
    private String channelId;

    public MoviesGridActivity() {
        checkInternet = true;
        layoutResId = R.layout.activity_base_grid;
        screenName = "Movies Grid Activity";
    }

    @Override
    protected final void loadContent() {
        super.loadContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is missing, and then "null" is appended to the request URL.
        channelId = getIntent().getStringExtra("channelID");
        headersFragment = new CustomHeadersFragment();
        // Must run after headersFragment is created and channelId is read, since the request uses
        // channelId.
        onGridReady();
    }

    /**
     * Assumes items at that index holds a Label; its URL is passed to the rows fragment.
     */
    @Override
    public final void onHeaderClick(int i) {
        rowsFragment.loadRows(((Label) items.get(i)).getUrl());

    }

    @Override
    public final void onGridReady() {
        super.onGridReady();
        ApiRequester.request(TvApplication.getUrl(10) + channelId,
                1, 60, new MoviesCategoriesListener(this));
    }


}
