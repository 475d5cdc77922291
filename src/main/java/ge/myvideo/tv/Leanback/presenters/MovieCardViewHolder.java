package ge.myvideo.tv.Leanback.presenters;

import android.support.v17.leanback.widget.db;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.f_2;

import ge.myvideo.tv.Leanback.views.MovieCardView;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.Movie;

import java.net.URI;

/**
 * Keeps the MovieCardView and the Movie last bound; the constructor accepts only a MovieCardView.
 */
final class MovieCardViewHolder extends db {
    MovieCardView card;
    private Movie info;
    public MovieCardViewHolder(View view) {
        super(view);
        card = (MovieCardView) view;
    }

    public final void setInfo(Movie movieInfo) {
        info = movieInfo;
    }

    public final MovieCardView getCard() {
        return card;
    }

    /**
     * Loads screenPath into the cover through TvApplication's context, with the tall placeholder
     * drawable.
     */
    protected final void loadImage(URI screenPath) {
        f_2.b(TvApplication.getAppContext())
                .a(screenPath.toString())
                .b(R.drawable.placeholder_tall)
                .a(R.drawable.placeholder_tall)
                .a()
                .a(card.getCover());
    }
}
