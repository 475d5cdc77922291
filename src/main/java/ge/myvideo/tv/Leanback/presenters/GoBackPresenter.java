/*
 * Presenter for a back-navigation card. It creates a focusable GoBackCardView, binds nothing from
 * the item, and clears the card's title when the view is unbound.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import ge.myvideo.tv.Leanback.views.GoBackCardView;

public final class GoBackPresenter extends Presenter {
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        GoBackCardView view = new GoBackCardView(parent.getContext());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return new GoBackViewHolder(view);
    }

    /**
     * The item is ignored, so every bound card looks the same.
     */
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object o) {
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((GoBackViewHolder) viewHolder).getCard().clearTitle();
    }
}
