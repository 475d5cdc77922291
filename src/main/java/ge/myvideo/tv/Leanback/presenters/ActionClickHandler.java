package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.bm;
import android.support.v17.leanback.widget.d;
import android.view.View;

/**
 * One click may notify both listeners, with l() always first.
 */
final class ActionClickHandler implements View.OnClickListener {
    final OverviewActionCallbacks owner;
    final bm row;

    ActionClickHandler(OverviewActionCallbacks paramOverviewActionCallbacks, bm paramItemViewHolder) {
        owner = paramOverviewActionCallbacks;
        row = paramItemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (owner.owner.presenter.l() != null) {
            owner.owner.presenter.l().a(row.b(), row.c(), owner.owner, owner.owner.c());
        }
        // The item is cast to d, so when actionListener is set, every action must be of that type.
        if (owner.owner.presenter.actionListener != null) {
            owner.owner.presenter.actionListener.a((d) row.c());
        }
    }
}
