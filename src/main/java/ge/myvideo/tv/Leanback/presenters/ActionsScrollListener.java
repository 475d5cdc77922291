/*
 * Recomputes the left and right fading edges through DetailsOverviewViewHolder.updateFadingEdges
 * on every scroll of the actions grid. The scroll deltas are unused.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.recyclerview.widget.RecyclerView;

final class ActionsScrollListener extends RecyclerView.OnScrollListener {
    final DetailsOverviewViewHolder owner;

    ActionsScrollListener(DetailsOverviewViewHolder paramDetailsOverviewViewHolder) {
        owner = paramDetailsOverviewViewHolder;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        DetailsOverviewViewHolder.updateFadingEdges(owner);
    }
}
