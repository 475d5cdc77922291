/*
 * View holder that pairs a BallanceCardView, which the presenter reaches through the card field,
 * with the SubscriptionPackage last bound to it through setBallance.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;

import ge.myvideo.tv.Leanback.views.BallanceCardView;
import ge.myvideo.tv.library.model.SubscriptionPackage;

final class BallanceCardViewHolder extends Presenter.ViewHolder {
    BallanceCardView card;
    private SubscriptionPackage ballance;

    public BallanceCardViewHolder(View view) {
        super(view);
        // Construction fails with ClassCastException for any other view type.
        card = (BallanceCardView) view;
    }

    public void setBallance(SubscriptionPackage ballance) {
        this.ballance = ballance;
    }
}
