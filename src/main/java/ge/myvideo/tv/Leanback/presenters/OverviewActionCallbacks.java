package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.bk;
import android.support.v17.leanback.widget.bm;

/**
 * Adapter callbacks for the action items: click handlers and layout listeners that keep the edge
 * fades current.
 */
final class OverviewActionCallbacks extends bk {
    final DetailsOverviewViewHolder owner;

    OverviewActionCallbacks(DetailsOverviewViewHolder paramDetailsOverviewViewHolder) {
        owner = paramDetailsOverviewViewHolder;
    }

    @Override
    public final void d(bm paramItemViewHolder) {
        if ((owner.presenter.l() != null) || (owner.presenter.j() != null) || (owner.presenter.actionListener != null)) {
            paramItemViewHolder.a().a(paramItemViewHolder.b(), new ActionClickHandler(this, paramItemViewHolder));
        }
    }

    @Override
    public final void e(bm paramItemViewHolder) {
        if ((owner.presenter.l() != null) || (owner.presenter.j() != null) || (owner.presenter.actionListener != null)) {
            paramItemViewHolder.a().a(paramItemViewHolder.b(), null);
        }
    }

    @Override
    public final void b(bm paramItemViewHolder) {
        paramItemViewHolder.g.removeOnLayoutChangeListener(owner.layoutChangeListener);
        paramItemViewHolder.g.addOnLayoutChangeListener(owner.layoutChangeListener);
    }

    @Override
    public final void c(bm paramItemViewHolder) {
        // The visible items changed, so the fades are recomputed.
        paramItemViewHolder.g.removeOnLayoutChangeListener(owner.layoutChangeListener);
        DetailsOverviewViewHolder.updateFadingEdges(owner);
    }
}
