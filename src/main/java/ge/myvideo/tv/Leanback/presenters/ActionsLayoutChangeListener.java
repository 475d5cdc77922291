/*
 * Hands a view's layout callback to the static DetailsOverviewViewHolder.updateFadingEdges for the
 * holder given at construction. The new and old bounds are ignored, so any relayout, even one that
 * keeps the same bounds, triggers the recompute.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.view.View;

/**
 * Recomputes the edge fades whenever an action item is laid out again.
 */
final class ActionsLayoutChangeListener implements View.OnLayoutChangeListener {
    final DetailsOverviewViewHolder owner;

    ActionsLayoutChangeListener(DetailsOverviewViewHolder paramDetailsOverviewViewHolder) {
        owner = paramDetailsOverviewViewHolder;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        DetailsOverviewViewHolder.updateFadingEdges(owner);
    }
}
