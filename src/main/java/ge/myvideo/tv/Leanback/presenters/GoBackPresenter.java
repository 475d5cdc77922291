package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.da;
import android.support.v17.leanback.widget.db;
import android.view.ViewGroup;

import ge.myvideo.tv.Leanback.views.GoBackCardView;

public final class GoBackPresenter extends da {
    @Override
    public db a(ViewGroup parent) {
        GoBackCardView view = new GoBackCardView(parent.getContext());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return new GoBackViewHolder(view);
    }

    /**
     * Binding ignores the item, and unbinding only clears the card's title.
     */
    @Override
    public void a(db viewHolder, Object o) {
    }

    @Override
    public void a(db viewHolder) {
        ((GoBackViewHolder) viewHolder).getCard().clearTitle();
    }
}
