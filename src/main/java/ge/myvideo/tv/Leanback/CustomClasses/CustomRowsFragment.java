package ge.myvideo.tv.Leanback.CustomClasses;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v17.leanback.app.RowsFragment;
import android.support.v17.leanback.widget.bp;
import android.support.v17.leanback.widget.cc;
import android.support.v17.leanback.widget.cd;
import android.support.v17.leanback.widget.db;
import android.support.v17.leanback.widget.dk;
import android.support.v17.leanback.widget.dp;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.Leanback.presenters.RowHeaderLargePresenter;
import ge.myvideo.tv.Leanback.presenters.RowHeaderPresenter;
import ge.myvideo.tv.Leanback.presenters.VideoPresenter;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.ApiRequester;

/**
 * Rows loaded from a URL. For FollowPageRow rows, more items are fetched as the selection nears
 * the end.
 */
public class CustomRowsFragment extends RowsFragment implements cc, cd {
    bp presenterSelector;
    String title;
    String url;
    android.support.v17.leanback.widget.i adapter;
    android.support.v17.leanback.widget.i rowsAdapter;
    boolean loading;

    /**
     * Arguments are kept across fragment recreation, and onCreate reads them back.
     */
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
        this.presenterSelector = new bp();

        if (FeatureFlags.FLAG_ONE) {
            this.presenterSelector.a(new RowHeaderLargePresenter());
        } else {
            this.presenterSelector.a(new RowHeaderPresenter());
        }

        // Registers this fragment through both interfaces it implements.
        a((cd) this);
        a((cc) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Extend the rows area to the right by the headers scale size
        int i = (int) getResources().getDimension(R.dimen.HEADERS_FRAGMENT_SCALE_SIZE);
        // Assumes the parent gives margin layout params; otherwise the cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // A right margin of 0 and a dimension of 40 give -40, so the view reaches past its
        // container's right edge.
        params.rightMargin = params.rightMargin - i;
        view.setLayoutParams(params);

        view.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // applyPadding needs getView() to be non-null, which holds only after onCreateView.
        loadRows(this.url);
        applyPadding();
    }


    @Override
    public final void a_(db itemViewHolder, Object item, dp rowViewHolder, dk row) {
        // Load more items once the selection comes within five items of the row's end
        if(row instanceof FollowPageRow && row.h() != null) {
            android.support.v17.leanback.widget.i rowAdapter = (android.support.v17.leanback.widget.i) ((FollowPageRow) rowsAdapter.a(rowsAdapter.a(row))).a();
            int index = rowAdapter.a(item);

            // In a row of 20 items, this fires once the selected index is 16 or higher.
            if (index > rowAdapter.a() - 5) {
                FollowPageRow followRow = (FollowPageRow) row;
                // While loading is set, no further follow request starts, so only one is ever in
                // flight.
                if (!loading) {
                    loading = true;
                    ApiRequester.request(followRow.followUrl, 2, 3600, new VideoRowsLoadCallback(this, followRow));
                }
            }
        }
    }

    public final void loadRows(String myurl) {
        this.url = myurl;
        // Each call starts from an empty adapter, dropping previously shown rows.
        this.rowsAdapter = new android.support.v17.leanback.widget.i(this.presenterSelector);
        ApiRequester.request(this.url, 2, 3600, new InitialRowsLoadCallback(this));
        a(this.rowsAdapter);
    }



    public final void applyPadding() {
        // The negative top padding pulls content up by that dimension. Start padding follows
        // layout direction.
        getView().setPaddingRelative((int) getResources().getDimension(R.dimen.activity_userchan_paddingleft), 0-(int) getResources().getDimension(R.dimen.activity_userchan_paddingRelative), 0, 0);
        getView().invalidate();
    }

    @Override
    public final void a(db itemViewHolder, Object item, dp rowViewHolder, dk row) {
        // Only VideoDetails items open the player; clicks on other items are ignored.
        if (item instanceof VideoDetails) {
            VideoDetails videoDetails = (VideoDetails) item;
            VideoPlayerActivity.start3(getActivity(),videoDetails.videoId);
        }
    }
}
