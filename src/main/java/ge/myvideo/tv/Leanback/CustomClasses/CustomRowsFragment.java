/*
 * Shows rows of videos loaded from a URL argument and pages more items into a row as the selection
 * nears its end. newInstance stores the url and title, and onCreate reads them and builds the row
 * presenter. onActivityCreated calls loadRows, which installs a new adapter at once and requests
 * the first page through InitialRowsLoadCallback. Selecting near the end of a FollowPageRow
 * requests its followUrl through VideoRowsLoadCallback, and the loading flag blocks further
 * requests until createOrUpdatePageRow clears it.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.graphics.Color;
import android.os.Bundle;
import androidx.leanback.app.RowsFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.activities.MovieDetailsActivity;
import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.Leanback.presenters.RowHeaderLargePresenter;
import ge.myvideo.tv.Leanback.presenters.RowHeaderPresenter;
import ge.myvideo.tv.Leanback.presenters.VideoPresenter;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.model.Movie;
import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.ApiRequester;

public class CustomRowsFragment extends RowsFragment implements OnItemViewClickedListener, OnItemViewSelectedListener {
    ListRowPresenter presenterSelector;
    String title;
    String url;
    /**
     * The rows shown by the fragment. rowsAdapter holds the items of the paged row.
     */
    ArrayObjectAdapter listAdapter;
    ArrayObjectAdapter rowsAdapter;
    /**
     * True from the moment a page request is sent until createOrUpdatePageRow runs.
     */
    boolean loading;

    public static CustomRowsFragment newInstance(String url, String title) {
        CustomRowsFragment urlSection = new CustomRowsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        urlSection.setArguments(bundle);
        return urlSection;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.url = getArguments().getString("url");
            this.title = getArguments().getString("title");
        }

        new VideoPresenter();
        this.presenterSelector = new ListRowPresenter();

        if (FeatureFlags.FLAG_ONE) {
            this.presenterSelector.setHeaderPresenter(new RowHeaderLargePresenter());
        } else {
            this.presenterSelector.setHeaderPresenter(new RowHeaderPresenter());
        }

        // The fragment is its own selection and click listener.
        setOnItemViewSelectedListener(this);
        setOnItemViewClickedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Extend the rows area to the right by the headers scale size
        int i = (int) getResources().getDimension(R.dimen.HEADERS_FRAGMENT_SCALE_SIZE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // For example, a right margin of 0 and a 40-pixel dimension give a margin of minus 40. The
        // cast requires the view's layout params to be margin params.
        params.rightMargin = params.rightMargin - i;
        view.setLayoutParams(params);

        view.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // applyPadding needs getView, which is non-null by this point.
        loadRows(this.url);
        applyPadding();
    }


    @Override
    public final void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Load more items once the selection comes within five items of the row's end
        if(row instanceof FollowPageRow && row.getHeaderItem() != null) {
            // The row's adapter is fetched through listAdapter, so the selected row must be one of
            // its rows.
            ArrayObjectAdapter rowAdapter = (ArrayObjectAdapter) ((FollowPageRow) listAdapter.get(listAdapter.indexOf(row))).getAdapter();
            int index = rowAdapter.indexOf(item);

            // With 20 items, selecting index 16 to 19 triggers a request; a row with fewer than
            // five items triggers on any selected item.
            if (index > rowAdapter.size() - 5) {
                FollowPageRow followRow = (FollowPageRow) row;
                if (!loading) {
                    loading = true;
                    ApiRequester.request(followRow.followUrl, 2, 3600, new VideoRowsLoadCallback(this, followRow));
                }
            }
        }
    }

    public final void loadRows(String myurl) {
        this.url = myurl;
        // Each call replaces the rows with a new empty adapter, which is shown at once while
        // InitialRowsLoadCallback handles the request's result.
        this.listAdapter = new ArrayObjectAdapter(this.presenterSelector);
        ApiRequester.request(this.url, 2, 3600, new InitialRowsLoadCallback(this));
        setAdapter(this.listAdapter);
    }

    /**
     * Called once a further page has been added to the paged row; lets the next page load.
     */
    public final void createOrUpdatePageRow() {
        loading = false;
    }



    public final void applyPadding() {
        // Start padding comes from one dimension and top padding is the negative of another, which
        // pulls the rows upward; end and bottom padding are zero.
        getView().setPaddingRelative((int) getResources().getDimension(R.dimen.activity_userchan_paddingleft), 0-(int) getResources().getDimension(R.dimen.activity_userchan_paddingRelative), 0, 0);
        getView().invalidate();
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // VideoDetails items open the player and Movie items their details; clicks on other items are ignored.
        if (item instanceof VideoDetails) {
            VideoDetails videoDetails = (VideoDetails) item;
            VideoPlayerActivity.start(getActivity(),videoDetails.videoId);
        }
        if (item instanceof Movie) {
            MovieDetailsActivity.start(getActivity(), ((Movie) item).id);
        }
    }
}
