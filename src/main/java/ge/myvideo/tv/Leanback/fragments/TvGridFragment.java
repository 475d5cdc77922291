/*
 * Shows channels in a seven-column vertical grid titled from the launching intent's "title" extra.
 * The grid is filled from one request to TvApplication.getUrl(1), handled by
 * TvGridChannelsCallback. Clicks go to TvGridVideoClickListener.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.os.Bundle;
import androidx.leanback.app.VerticalGridFragment;
import androidx.leanback.widget.VerticalGridPresenter;
import android.view.View;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.presenters.ChannelCardPresenter;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.BalanceItem;
import ge.myvideo.tv.library.network.ApiRequester;

import java.util.ArrayList;
import java.util.List;

public class TvGridFragment extends VerticalGridFragment {

    androidx.leanback.widget.ArrayObjectAdapter adapter;
    /**
     * Starts empty.
     */
    List<BalanceItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getActivity().getIntent().getStringExtra("title");
        setTitle(title);

        // Set column number
        VerticalGridPresenter gridPresenter = new VerticalGridPresenter(1);
        // The constructor argument is the focus zoom factor; the column count is set here.
        gridPresenter.setNumberOfColumns(7);
        setGridPresenter(gridPresenter);

        adapter = new androidx.leanback.widget.ArrayObjectAdapter(new ChannelCardPresenter());
        setAdapter(adapter);
        // Each setter keeps only its last listener, so TvGridVideoClickListener handles clicks and
        // TvGridNoOpItemSelectedListener handles selection.
        setOnItemViewSelectedListener(new TvGridNoOpSelectedListener(this));
        setOnItemViewClickedListener(new TvGridNoOpItemListener(this));
        setOnItemViewClickedListener(new TvGridVideoClickListener(this));
        setOnItemViewSelectedListener(new TvGridNoOpItemSelectedListener(this));

        ApiRequester.request(TvApplication.getUrl(1),
                2,
                3600,
                new TvGridChannelsCallback(this));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Draws the wallpaper drawable behind the grid.
        view.setBackground(getActivity().getResources().getDrawable(R.drawable.wallpaper));
    }

}
