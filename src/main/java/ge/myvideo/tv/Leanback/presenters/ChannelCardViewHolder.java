/*
 * View holder for ChannelCardView that loads a logo address into the card's logo ImageView through
 * Glide. A square placeholder shows while the image loads and if the load fails.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.graphics.drawable.Drawable;
import androidx.leanback.widget.Presenter;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.views.ChannelCardView;
import ge.myvideo.tv.library.core.TvApplication;

import java.net.URI;

final class ChannelCardViewHolder extends Presenter.ViewHolder {
    ChannelCardView card;
    private Drawable defaultDrawable;

    public ChannelCardViewHolder(View view) {
        super(view);
        card = (ChannelCardView) view;
        // Reads the presenter's static context, which stays null until
        // ChannelCardPresenter.onCreateViewHolder has run at least once.
        defaultDrawable = ChannelCardPresenter.context.getResources().getDrawable(R.drawable.movie);
    }

    protected void loadImage(URI uri) {
        Glide.with(TvApplication.getAppContext())
            .load(uri.toString())
            .error(R.drawable.placeholder_square)
            .placeholder(R.drawable.placeholder_square)
            .into(card.getLogo());
    }

}
