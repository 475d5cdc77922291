/*
 * Shows videos in a three-column grid, paging them in from the "url" argument, or from
 * TvApplication.getUrl(26) when there are no arguments. loadPage sets isLoading and sends the
 * request to VideoPageLoadCallback with the page number, and listeners reach it through
 * requestPage. The grid is padded in onViewCreated.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.os.Bundle;
import androidx.leanback.app.VerticalGridFragment;
import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.VerticalGridPresenter;
import android.view.View;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.presenters.VideoPresenter;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.ApiRequester;
import ge.myvideo.tv.library.network.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a grid of videos.
 */
public class VideoGridFragment extends VerticalGridFragment {

    String url;
    String title;
    androidx.leanback.widget.ArrayObjectAdapter adapter;
    List<VideoDetails> videos = new ArrayList<>();
    int currentPage = 0;
    /**
     * Set to true by each loadPage call.
     */
    boolean isLoading = false;


    // Lets the fragment's listeners request a page.
    static void requestPage(VideoGridFragment fragment, int num) {
        fragment.loadPage(num);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments title stays null and setTitle receives null.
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

        adapter = new androidx.leanback.widget.ArrayObjectAdapter(new VideoPresenter());
        setAdapter(adapter);
        // Only the last listener of each kind stays set: VideoGridItemClickListener for clicks and
        // VideoGridScrollListener for selection.
        setOnItemViewSelectedListener(new VideoGridNoOpItemListener(this));
        setOnItemViewClickedListener(new VideoGridNoOpClickListener(this));
        setOnItemViewClickedListener(new VideoGridItemClickListener(this, (byte) 0));
        setOnItemViewSelectedListener(new VideoGridScrollListener(this, (byte) 0));

        // A second presenter and adapter replace the first ones, so the adapter field refers to
        // the adapter actually shown.
        VerticalGridPresenter gridPresenter2 = new VerticalGridPresenter();
        gridPresenter2.setNumberOfColumns(3);
        setGridPresenter(gridPresenter2);

        VideoPresenter videoPresenter = new VideoPresenter();
        adapter = new androidx.leanback.widget.ArrayObjectAdapter(videoPresenter);
        setAdapter(adapter);

        // The first request uses page number 0.
        loadPage(0);

        if (getGrid() != null) {
            getGrid().setVisibility(View.INVISIBLE);
        }
    }


    public final VerticalGridView getGrid() {
        // Returns null while the fragment has no view.
        return getView() == null ? null : (VerticalGridView) getView().findViewById(R.id.browse_grid);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the grid by 48 dp on the start, top and end and 100 dp at the bottom, converted to
        // pixels.
        getGrid().setPaddingRelative(
                UiUtils.dpToPx(48, getActivity()),
                UiUtils.dpToPx(48, getActivity()),
                UiUtils.dpToPx(48, getActivity()),
                UiUtils.dpToPx(100, getActivity()));
    }

    private void loadPage(int num) {
        isLoading = true;
        // The page number reaches VideoPageLoadCallback, which handles the response.
        ApiRequester.request(url,
                2,
                3600,
                new VideoPageLoadCallback(this, num));
    }
}
