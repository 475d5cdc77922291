/*
 * Base browse screen. Subclasses fill the public fields (title, colors, header state, header
 * presenter selector, item presenter) and then call setupBrowse, which applies them and creates
 * the default row presenter. setupRows then builds rowsAdapter on that presenter. The host must be
 * a BaseBrowserActivity; it is stored in onAttach and drives the loading indicator. Selecting an
 * item near the end of a FollowPageRow calls onNearEnd so subclasses can load more.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.leanback.app.BrowseFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import android.view.View;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.CustomClasses.FollowPageRow;
import ge.myvideo.tv.Leanback.activities.BaseBrowserActivity;
import ge.myvideo.tv.Leanback.presenters.RowHeaderPresenter;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.core.TvApplication;

public class BaseBrowseFragment extends BrowseFragment implements OnItemViewClickedListener, OnItemViewSelectedListener {
    public BaseBrowserActivity browserActivity;
    public Presenter itemPresenter;
    public PresenterSelector adapter;
    public ListRowPresenter rowPresenter;
    public String title = "";
    public boolean searchEnabled = false;
    public int progressColor;
    public int headerState;
    public int brandColor;
    public View.OnClickListener searchClickListener;
    public ArrayObjectAdapter rowsAdapter;
    boolean headersHidden = false;

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
    }

    public void setupBrowse() {
        setTitle(title);
        setHeadersState(headerState);
        setHeadersTransitionOnBackEnabled(false);
        setBrandColor(progressColor);
        setSearchAffordanceColor(brandColor);
        setHeaderPresenterSelector(adapter);
        if (searchClickListener != null) {
            setOnSearchClickedListener(searchClickListener);
        }
        // Clicks always reach onItemClicked, but selections reach onItemSelected, and so
        // onNearEnd, only when searchEnabled was true at this call.
        this.setOnItemViewClickedListener((OnItemViewClickedListener) this);
        if (searchEnabled) {
            setOnItemViewSelectedListener((OnItemViewSelectedListener) this);
        }
        rowPresenter = new ListRowPresenter();
        rowPresenter.setHeaderPresenter(new RowHeaderPresenter());

    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a BaseBrowserActivity.
        browserActivity = (BaseBrowserActivity) activity;
    }

    public void showLoading() {
        browserActivity.beginBuffering();

    }

    public void hideLoading() {
        browserActivity.finishBuffering();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView toolbarTitle = (TextView) view.findViewById(R.id.title_text);
        toolbarTitle.setTypeface(TvApplication.getTypeface(2));
        // The toolbar layout must contain a TextView with id title_text; otherwise findViewById
        // returns null and the typeface call fails.
        if (FeatureFlags.IS_AZ_BUILD)
            toolbarTitle.setAllCaps(true);
    }

    public void attachActivity(BaseBrowserActivity activity) {
    }

    public void setupRows() {
        // Replaces any earlier adapter, and rows in the old one are not carried over.
        rowsAdapter = new ArrayObjectAdapter(rowPresenter);
        setAdapter(rowsAdapter);
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder,
                          Row row) {
        if (row instanceof FollowPageRow) {
            if (row.getHeaderItem() != null) {
                FollowPageRow followRow = ((FollowPageRow) row);
                ArrayObjectAdapter dataAdapter = (ArrayObjectAdapter) ((FollowPageRow) rowsAdapter.get(rowsAdapter.indexOf(row))).getAdapter();
                // load more once the selection is within the last items of the row
                int delta = 10;
                int position = dataAdapter.indexOf(item);
                // With delta 10, a row of 30 items triggers at indexes 21 to 29, but not at index
                // 20. It fires again on every selection in that zone, so onNearEnd can be called
                // several times for one row.
                if (position > (dataAdapter.size() - delta))
                    onNearEnd(followRow);
            }
        }
    }

    public void onNearEnd(FollowPageRow row) {
    }
}
