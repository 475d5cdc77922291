package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.db;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.f_2;

import ge.myvideo.tv.Leanback.views.MovieVideoCardView;
import ge.myvideo.tv.library.core.TvApplication;

import java.net.URI;

/**
 * The constructor casts, so this holder accepts only a MovieVideoCardView.
 */
final class MovieVideoCardViewHolder extends db {
    MovieVideoCardView card;

    public MovieVideoCardViewHolder(View view) {
        super(view);
        card = (MovieVideoCardView) view;
    }

    /**
     * Loads screenPath into the thumbnail through TvApplication's context, with the wide
     * placeholder drawable.
     */
    protected final void loadImage(URI screenPath) {
        f_2.b(TvApplication.getAppContext())
                .a(screenPath.toString())
                .b(R.drawable.placeholder_wide)
                .a(R.drawable.placeholder_wide)
                .a(card.getThumbnail());
    }
}
