package ge.myvideo.tv.Leanback.presenters;

import android.support.v7.widget.dm;

/**
 * Recomputes the edge fades on every scroll callback.
 */
final class ActionsScrollListener extends dm {
    final DetailsOverviewViewHolder owner;

    ActionsScrollListener(DetailsOverviewViewHolder paramDetailsOverviewViewHolder) {
        owner = paramDetailsOverviewViewHolder;
    }

    @Override
    public final void a() {
        DetailsOverviewViewHolder.updateFadingEdges(owner);
    }
}
