/*
 * Shows a three-column vertical grid of movie cards whose source URL and title come from the
 * fragment arguments, with a default URL and no title when there are none. onCreate wires the
 * selection and click listeners, builds the adapter and starts the first load through loadPage.
 * loadPage marks the fragment as loading and hands the page index to a GridPageLoadCallback.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.os.Bundle;
import androidx.leanback.app.VerticalGridFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;
import android.view.View;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.presenters.MovieCardPresenter;
import ge.myvideo.tv.Leanback.presenters.VideoPresenter;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.ApiRequester;

import java.util.ArrayList;
import java.util.List;

public class MovieGridFragment extends VerticalGridFragment {

    List<VideoDetails> movies = new ArrayList<>();
    ArrayObjectAdapter adapter;
    int page = 0;
    String url;
    String title;
    /**
     * Set to true when a page request starts; the callbacks that receive this fragment share it.
     */
    boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the title stays null.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            title = getArguments().getString("title");
        } else {
            url = TvApplication.getUrl(26);
        }
        setTitle(title);
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter();
        gridPresenter.setNumberOfColumns(3);
        setGridPresenter(gridPresenter);
        adapter = new ArrayObjectAdapter(new VideoPresenter());
        setAdapter(adapter);
        setOnItemViewSelectedListener(new MovieGridSelectionListener(this));
        setOnItemViewClickedListener(new MovieGridClickListener(this));
        setOnItemViewClickedListener(new MovieGridItemClickListener(this, (byte) 0));
        setOnItemViewSelectedListener(new MovieGridScrollListener(this, (byte) 0));

        VerticalGridPresenter gridPresenter2 = new VerticalGridPresenter();
        gridPresenter2.setNumberOfColumns(3);
        setGridPresenter(gridPresenter2);

        MovieCardPresenter presenter = new MovieCardPresenter();

        // This adapter, which uses MovieCardPresenter, is the one left in place for the grid.
        adapter = new ArrayObjectAdapter(presenter);
        setAdapter(adapter);

        loadPage(0);
        if (getGridView() != null) {
            getGridView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns null until the fragment's view exists, so callers must check the result.
     */
    public final VerticalGridView getGridView() {
        return getView() == null ? null : (VerticalGridView) getView().findViewById(R.id.browse_grid);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * url is requested unchanged for every page; the page index is passed only to the callback,
     * together with this fragment.
     */
    void loadPage(int page) {
        loading = true;
        ApiRequester.request(url, 1, 3600, new GridPageLoadCallback(this, page));
    }

}
