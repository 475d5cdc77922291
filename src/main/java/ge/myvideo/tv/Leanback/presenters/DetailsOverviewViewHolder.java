package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v17.leanback.widget.bi;
import android.support.v17.leanback.widget.bk;
import android.support.v17.leanback.widget.bm;
import android.support.v17.leanback.widget.bv;
import android.support.v17.leanback.widget.bz;
import android.support.v17.leanback.widget.da;
import android.support.v17.leanback.widget.db;
import android.support.v17.leanback.widget.dp;
import android.support.v7.widget.dm;
import android.support.v7.widget.dx;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import az.myvideo.tv.R;

/**
 * Holds the views of one details overview row and wires its actions grid to listeners created
 * here, each bound to this holder.
 */
public final class DetailsOverviewViewHolder extends dp {
    final bi actionsAdapter = new bi();
    final View.OnLayoutChangeListener layoutChangeListener = new ActionsLayoutChangeListener(this);
    final bz itemViewSelectedListener = new ActionSelectedListener(this);
    final bk actionsCallback = new OverviewActionCallbacks(this);
    final dm scrollListener = new ActionsScrollListener(this);
    final FrameLayout descriptionFrame;
    final FrameLayout detailsFrame;
    final ImageView overviewImage;
    final ViewGroup overviewContainer;
    final ViewGroup rightPanel;
    public final db descriptionHolder;
    final DetailsOverviewPresenter presenter;
    final HorizontalGridView actionsGrid;
    int selectedPosition;
    boolean rightFadeShown;
    boolean actionsScrollable;

    /**
     * The description and actions views are looked up under rightPanel, so the layout must nest
     * them inside details_overview_right_panel.
     */
    public DetailsOverviewViewHolder(DetailsOverviewPresenter paramDetailsOverviewPresenter, View paramView, da paramda) {
        super(paramView);
        presenter = paramDetailsOverviewPresenter;
        detailsFrame = (FrameLayout)paramView.findViewById(R.id.details_frame);
        overviewContainer = (ViewGroup)paramView.findViewById(R.id.details_overview);
        overviewImage = (ImageView)paramView.findViewById(R.id.details_overview_image);
        rightPanel = (ViewGroup)paramView.findViewById(R.id.details_overview_right_panel);
        descriptionFrame = (FrameLayout)rightPanel.findViewById(R.id.details_overview_description);
        this.actionsGrid = (HorizontalGridView)rightPanel.findViewById(R.id.details_overview_actions);
        this.actionsGrid.g(false);
        this.actionsGrid.a(scrollListener);
        this.actionsGrid.a(actionsAdapter);
        this.actionsGrid.a(itemViewSelectedListener);
        // The same pixel size is passed to both grid calls, so the two edge fades always match.
        int fadeLength = paramView.getResources().getDimensionPixelSize(R.dimen.lb_details_overview_actions_fade_size);
        this.actionsGrid.l(fadeLength);
        this.actionsGrid.k(fadeLength);
        this.descriptionHolder = paramda.a(descriptionFrame);
        descriptionFrame.addView(this.descriptionHolder.v);
        // The adapter callbacks are registered last, after the grid already holds the adapter.
        this.actionsAdapter.a(actionsCallback);
    }

    /**
     * The flags are set to the opposite of the wanted state first, so setActionsScrollable sees a
     * change and always pushes false to the grid on every bind.
     */
    final void bindRow(bv paramRow) {
        actionsAdapter.a(paramRow);
        actionsGrid.a(actionsAdapter);
        selectedPosition = actionsAdapter.c();
        rightFadeShown = false;
        actionsScrollable = true;
        setActionsScrollable(false);
    }

    /**
     * With a null view, the holder at the grid's current position is used. If none is found, both
     * listeners still fire, with null items.
     */
    final void notifyItemSelected(View view) {
        if ((d()))
        {
            bm selectedItemViewHolder;
            if (view != null) {
                selectedItemViewHolder = (bm) actionsGrid.a(view);
            }
            else {
                selectedItemViewHolder = (bm)actionsGrid.n(actionsGrid.a());
            }
            if (selectedItemViewHolder == null)
            {
                if (presenter.i() != null) {
                    presenter.i().a(null, c());
                }
                if (presenter.k() != null) {
                    presenter.k().a_(null, null, this, c());
                }
                return;
            }
            if (presenter.i() != null) {
                presenter.i().a(selectedItemViewHolder.c(), c());
            }
            if (presenter.k() != null) {
                presenter.k().a_(selectedItemViewHolder.b(), selectedItemViewHolder.c(), this, c());
            }
        }
    }

    // Toggles the edge fades depending on whether the first and the last action are cut off.
    static void updateFadingEdges(DetailsOverviewViewHolder holder) {
        // selectedPosition is only assigned in bindRow. A missing holder counts as cut off, so the
        // fade stays on until that item is laid out.
        dx lastViewHolder = holder.actionsGrid.n(holder.selectedPosition - 1);
        boolean rightEdgeNotVisible = (lastViewHolder == null) || (lastViewHolder.g.getRight() > holder.actionsGrid.getWidth());
        dx firstViewHolder = holder.actionsGrid.n(0);
        boolean leftEdgeNotVisible = (firstViewHolder == null) || (firstViewHolder.g.getLeft() < 0);
        // The grid is only called when the right fade state actually changes.
        if (rightEdgeNotVisible != holder.rightFadeShown) {
            holder.actionsGrid.i(rightEdgeNotVisible);
            holder.rightFadeShown = rightEdgeNotVisible;
        }
        holder.setActionsScrollable(leftEdgeNotVisible);
    }

    /**
     * The flag caches what the grid was last told. Calling actionsGrid.h from anywhere else would
     * put the cache out of step and suppress later updates.
     */
    private void setActionsScrollable(boolean paramBoolean) {
        if (paramBoolean != actionsScrollable) {
            actionsGrid.h(paramBoolean);
            actionsScrollable = paramBoolean;
        }
    }
}
