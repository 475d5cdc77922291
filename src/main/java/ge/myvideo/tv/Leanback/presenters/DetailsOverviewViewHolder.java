/*
 * Holds the views of a details overview row and drives its horizontal actions grid. The
 * constructor wires the grid to one ItemBridgeAdapter and to four helper listeners, each keeping a
 * back-reference to this holder. bindRow then feeds in the row's actions. Grid selection flows
 * through ActionSelectedListener to notifyItemSelected. Scrolls and child detaches call
 * updateFadingEdges, which keeps selectedPosition, rightFadeShown and actionsScrollable as cached
 * state for which edges fade.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnChildSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import az.myvideo.tv.R;

public final class DetailsOverviewViewHolder extends RowPresenter.ViewHolder {
    /**
     * One adapter instance is reused for every row bound to this holder. bindRow swaps the
     * ObjectAdapter underneath it.
     */
    final ItemBridgeAdapter actionsAdapter = new ItemBridgeAdapter();
    final View.OnLayoutChangeListener layoutChangeListener = new ActionsLayoutChangeListener(this);
    final OnChildSelectedListener itemViewSelectedListener = new ActionSelectedListener(this);
    final ItemBridgeAdapter.AdapterListener actionsCallback = new OverviewActionCallbacks(this);
    final RecyclerView.OnScrollListener scrollListener = new ActionsScrollListener(this);
    final FrameLayout descriptionFrame;
    final FrameLayout detailsFrame;
    final ImageView overviewImage;
    final ViewGroup overviewContainer;
    final ViewGroup rightPanel;
    public final Presenter.ViewHolder descriptionHolder;
    final DetailsOverviewPresenter presenter;
    final HorizontalGridView actionsGrid;
    /**
     * bindRow sets this to the number of actions, not to a selected index. updateFadingEdges reads
     * selectedPosition - 1 as the last action's position.
     */
    int selectedPosition;
    /**
     * Whether the grid's right fading edge was last switched on. It is compared first, so an
     * unchanged state skips the grid call.
     */
    boolean rightFadeShown;
    /**
     * Cache of the left fading-edge state last sent to the grid. Only setActionsScrollable keeps
     * it in step.
     */
    boolean actionsScrollable;

    public DetailsOverviewViewHolder(DetailsOverviewPresenter paramDetailsOverviewPresenter, View paramView, Presenter paramda) {
        super(paramView);
        presenter = paramDetailsOverviewPresenter;
        detailsFrame = (FrameLayout)paramView.findViewById(R.id.details_frame);
        overviewContainer = (ViewGroup)paramView.findViewById(R.id.details_overview);
        overviewImage = (ImageView)paramView.findViewById(R.id.details_overview_image);
        rightPanel = (ViewGroup)paramView.findViewById(R.id.details_overview_right_panel);
        descriptionFrame = (FrameLayout)rightPanel.findViewById(R.id.details_overview_description);
        this.actionsGrid = (HorizontalGridView)rightPanel.findViewById(R.id.details_overview_actions);
        this.actionsGrid.setHasOverlappingRendering(false);
        this.actionsGrid.setOnScrollListener(scrollListener);
        this.actionsGrid.setAdapter(actionsAdapter);
        this.actionsGrid.setOnChildSelectedListener(itemViewSelectedListener);
        // Both edges use the same fade length. updateFadingEdges decides later whether each fade
        // is on.
        int fadeLength = paramView.getResources().getDimensionPixelSize(R.dimen.lb_details_overview_actions_fade_size);
        this.actionsGrid.setFadingRightEdgeLength(fadeLength);
        this.actionsGrid.setFadingLeftEdgeLength(fadeLength);
        // The description view comes from the presenter passed in and is placed inside
        // descriptionFrame. That presenter's holder therefore lives as long as this row holder.
        this.descriptionHolder = paramda.onCreateViewHolder(descriptionFrame);
        descriptionFrame.addView(this.descriptionHolder.view);
        // From here on, each bound action gets its click handler and layout listener through
        // OverviewActionCallbacks.
        this.actionsAdapter.setAdapterListener(actionsCallback);
    }

    final void bindRow(ObjectAdapter paramRow) {
        actionsAdapter.setAdapter(paramRow);
        // Setting the adapter on the grid again makes it reload from the swapped ObjectAdapter.
        actionsGrid.setAdapter(actionsAdapter);
        // Example: a row with 4 actions stores 4, so updateFadingEdges checks position 3 for the
        // right edge.
        selectedPosition = actionsAdapter.getItemCount();
        // rightFadeShown is reset without touching the grid. actionsScrollable is set to true only
        // so that the next call sees a change and really switches the left fade off.
        rightFadeShown = false;
        actionsScrollable = true;
        setActionsScrollable(false);
    }

    /**
     * With a null view, the holder at the grid's current position is used. If none is found, the
     * listener still fires, with null items.
     */
    final void notifyItemSelected(View view) {
        // Nothing is reported unless this row itself is selected.
        if ((isSelected()))
        {
            ItemBridgeAdapter.ViewHolder selectedItemViewHolder;
            // Both lookups cast to ItemBridgeAdapter.ViewHolder, which holds because
            // actionsAdapter backs the grid.
            if (view != null) {
                selectedItemViewHolder = (ItemBridgeAdapter.ViewHolder) actionsGrid.getChildViewHolder(view);
            }
            else {
                selectedItemViewHolder = (ItemBridgeAdapter.ViewHolder)actionsGrid.findViewHolderForPosition(actionsGrid.getSelectedPosition());
            }
            if (selectedItemViewHolder == null)
            {
                if (getOnItemViewSelectedListener() != null) {
                    getOnItemViewSelectedListener().onItemSelected(null, null, this, getRow());
                }
                return;
            }
            if (getOnItemViewSelectedListener() != null) {
                getOnItemViewSelectedListener().onItemSelected(selectedItemViewHolder.getViewHolder(), selectedItemViewHolder.getItem(), this, getRow());
            }
        }
    }

    // Toggles the edge fades depending on whether the first and the last action are cut off.
    static void updateFadingEdges(DetailsOverviewViewHolder holder) {
        // With no actions this asks for position -1, which no child has, so the right fade is
        // shown. The same happens when the last action is scrolled out and not laid out.
        RecyclerView.ViewHolder lastViewHolder = holder.actionsGrid.findViewHolderForPosition(holder.selectedPosition - 1);
        // Example: with a grid 600 px wide and the last action's right edge at 650, this is true
        // and the right fade turns on.
        boolean rightEdgeNotVisible = (lastViewHolder == null) || (lastViewHolder.itemView.getRight() > holder.actionsGrid.getWidth());
        RecyclerView.ViewHolder firstViewHolder = holder.actionsGrid.findViewHolderForPosition(0);
        // The left edge fades when the first action is not among the laid-out children or starts
        // left of the grid.
        boolean leftEdgeNotVisible = (firstViewHolder == null) || (firstViewHolder.itemView.getLeft() < 0);
        // The grid is called only when the state flips, which keeps rightFadeShown equal to what
        // the grid was last told.
        if (rightEdgeNotVisible != holder.rightFadeShown) {
            holder.actionsGrid.setFadingRightEdge(rightEdgeNotVisible);
            holder.rightFadeShown = rightEdgeNotVisible;
        }
        holder.setActionsScrollable(leftEdgeNotVisible);
    }

    /**
     * The flag caches what the grid was last told. Calling actionsGrid.setFadingLeftEdge from anywhere else would
     * put the cache out of step and suppress later updates.
     */
    private void setActionsScrollable(boolean paramBoolean) {
        if (paramBoolean != actionsScrollable) {
            actionsGrid.setFadingLeftEdge(paramBoolean);
            actionsScrollable = paramBoolean;
        }
    }
}
