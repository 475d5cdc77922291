package ge.myvideo.tv.Leanback.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v17.leanback.app.BrowseFragment;
import android.support.v17.leanback.widget.bp;
import android.support.v17.leanback.widget.cc;
import android.support.v17.leanback.widget.cd;
import android.support.v17.leanback.widget.da;
import android.support.v17.leanback.widget.db;
import android.support.v17.leanback.widget.dc;
import android.support.v17.leanback.widget.dk;
import android.support.v17.leanback.widget.dp;
import android.support.v17.leanback.widget.i;
import android.view.View;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.CustomClasses.FollowPageRow;
import ge.myvideo.tv.Leanback.activities.BaseBrowserActivity;
import ge.myvideo.tv.Leanback.presenters.RowHeaderPresenter;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.core.TvApplication;

/**
 * Shared base for browse screens. Subclasses fill the public fields (title, colours, header state,
 * adapter, itemPresenter) and then call setupBrowse().
 */
public class BaseBrowseFragment extends BrowseFragment implements cc, cd {
    public BaseBrowserActivity browserActivity;
    public da itemPresenter;
    public dc adapter;
    public bp rowPresenter;
    public String title = "";
    public boolean searchEnabled = false;
    public int progressColor;
    public int headerState;
    public int brandColor;
    public View.OnClickListener searchClickListener;
    public i rowsAdapter;
    boolean headersHidden = false;

    @Override
    public void a(db itemViewHolder, Object item, dp rowViewHolder, dk row) {
    }

    /**
     * Applies the fields as they stand at call time. The search listener is added only when
     * searchEnabled is true. rowPresenter is recreated at the end, so a subclass that wants its
     * own row presenter must assign it after calling this method.
     */
    public void setupBrowse() {
        a(title);
        c(headerState);
        a(false);
        a(progressColor);
        b(brandColor);
        a(adapter);
        if (searchClickListener != null) {
            a(searchClickListener);
        }
        this.a((cc) this);
        if (searchEnabled) {
            a((cd) this);
        }
        rowPresenter = new bp();
        rowPresenter.a(new RowHeaderPresenter());

    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseBrowserActivity or this cast throws. showLoading(), hideLoading()
        // and the subclasses all rely on this field.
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

        TextView toolbarTitle = (TextView) view.findViewById(R.id.browse_title);
        toolbarTitle.setTypeface(TvApplication.getTypeface(2));
        if (FeatureFlags.IS_AZ_BUILD)
            toolbarTitle.setAllCaps(true);
    }

    public void attachActivity(BaseBrowserActivity activity) {
    }

    public void setupRows() {
        // Each call starts a new rows adapter built from the current rowPresenter. Subclasses add
        // their rows to it after calling super.
        rowsAdapter = new i(rowPresenter);
        a(rowsAdapter);
    }

    @Override
    public final void a_(db itemViewHolder, Object item, dp rowViewHolder,
                          dk row) {
        if (row instanceof FollowPageRow) {
            if (row.h() != null) {
                FollowPageRow followRow = ((FollowPageRow) row);
                i dataAdapter = (i) ((FollowPageRow) rowsAdapter.a(rowsAdapter.a(row))).a();
                // load more once the selection is within the last items of the row
                int delta = 10;
                int position = dataAdapter.a(item);
                if (position > (dataAdapter.a() - delta))
                    onNearEnd(followRow);
            }
        }
    }

    public void onNearEnd(FollowPageRow row) {
    }
}
