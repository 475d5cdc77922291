package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.db;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.f_2;

import ge.myvideo.tv.Leanback.views.MovieNotificationCardView;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.ContentItem;

/**
 * The constructor casts, so this holder accepts only a MovieNotificationCardView.
 */
final class MovieNotificationViewHolder extends db {
    MovieNotificationCardView card;
    private ContentItem info;

    public MovieNotificationViewHolder(View view) {
        super(view);
        card = (MovieNotificationCardView) view;
    }

    public final void setInfo(ContentItem posterListItem) {
        info = posterListItem;
    }

    /**
     * Loads imageUrl into the tall thumbnail through TvApplication's context rather than the
     * card's.
     */
    protected final void loadTallPoster(String imageUrl) {
        f_2.b(TvApplication.getAppContext())
                .a(imageUrl)
                .b(R.drawable.placeholder_tall)
                .a(270, 459)
                .c()
                .a(R.drawable.placeholder_wide)
                .a(card.getTallThumb());
    }

    /**
     * Loads into the wide thumbnail, referencing only the wide placeholder drawable.
     */
    protected final void loadWidePoster(String imageUrl) {
        f_2.b(TvApplication.getAppContext())
                .a(imageUrl)
                .b(R.drawable.placeholder_wide)
                .a(R.drawable.placeholder_wide)
                .a(card.getThumb());
    }
}
