/*
 * Holder for a MovieNotificationCardView with two Glide loaders that use the application context.
 * A tall poster goes into the tall thumbnail and a wide poster into the regular thumbnail. Each
 * shows its matching placeholder drawable while loading and when the load fails.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.views.MovieNotificationCardView;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.ContentItem;

final class MovieNotificationViewHolder extends Presenter.ViewHolder {
    MovieNotificationCardView card;
    private ContentItem info;

    public MovieNotificationViewHolder(View view) {
        super(view);
        card = (MovieNotificationCardView) view;
    }

    public final void setInfo(ContentItem posterListItem) {
        info = posterListItem;
    }

    protected final void loadTallPoster(String imageUrl) {
        // override(270, 459) makes Glide decode the tall poster at that pixel width and height,
        // and crossFade animates it in over the placeholder.
        Glide.with(TvApplication.getAppContext())
                .load(imageUrl)
                .error(R.drawable.placeholder_tall)
                .override(270, 459)
                .crossFade()
                .placeholder(R.drawable.placeholder_tall)
                .into(card.getTallThumb());
    }

    protected final void loadWidePoster(String imageUrl) {
        Glide.with(TvApplication.getAppContext())
                .load(imageUrl)
                .error(R.drawable.placeholder_wide)
                .placeholder(R.drawable.placeholder_wide)
                .into(card.getThumb());
    }
}
