/*
 * View holder that casts its view to GoBackCardView and hands it out through getCard for the
 * presenter's unbind step.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;

import ge.myvideo.tv.Leanback.views.GoBackCardView;

final class GoBackViewHolder extends Presenter.ViewHolder {
    private GoBackCardView card;

    public GoBackViewHolder(View view) {
        super(view);
        card = (GoBackCardView) view;
    }

    public GoBackCardView getCard() {
        return card;
    }
}
