/*
 * Presenter for text cards with an optional avatar. A KeyValueHolder fills the card's text, and an
 * Actor's avatar address either shows the avatar view and loads the image as a circle, or hides
 * the view. Unbinding clears the avatar image.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;
import android.view.ViewGroup;

import ge.myvideo.tv.Leanback.views.TextWithTitleCardView;
import ge.myvideo.tv.library.model.Actor;
import ge.myvideo.tv.library.model2.KeyValueHolder;

public final class TextWithTitlePresenter extends Presenter {
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {


        TextWithTitleCardView view = new TextWithTitleCardView(parent.getContext());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        return new TextWithTitleViewHolder(view);
    }

    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The key goes through setTitle, which writes the card's info line, and the name goes
        // through setContent, which writes the card's title.
        if (item instanceof KeyValueHolder) {
            ((TextWithTitleViewHolder) viewHolder).setTitle(((KeyValueHolder) item).getKey());
            ((TextWithTitleViewHolder) viewHolder).setContent(((KeyValueHolder) item).getName());
        }

        if (item instanceof Actor) {
            String uri = ((Actor) item).getAvatar();

            // getAvatar must not return null, since isEmpty would then throw. An empty address
            // sets the avatar to GONE, so it takes up no space in the card.
            if (!uri.isEmpty()) {
                ((TextWithTitleViewHolder) viewHolder).getCard().getAvatar().setVisibility(View.VISIBLE);
                ((TextWithTitleViewHolder) viewHolder).loadImage(uri);
            } else {
                ((TextWithTitleViewHolder) viewHolder).getCard().getAvatar().setVisibility(View.GONE);
            }
        }
    }

    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((TextWithTitleViewHolder) viewHolder).getCard().getAvatar().setImageDrawable(null);
    }


}
