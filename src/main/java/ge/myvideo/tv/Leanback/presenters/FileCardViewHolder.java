/*
 * View holder that exposes its FileCardView both through the card field and through getCard, which
 * the presenter uses to clear the card on unbind.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;

import ge.myvideo.tv.Leanback.views.FileCardView;

final class FileCardViewHolder extends Presenter.ViewHolder {
    FileCardView card;

    public FileCardViewHolder(View view) {
        super(view);
        card = (FileCardView) view;
    }

    public FileCardView getCard() {
        return card;
    }
}
