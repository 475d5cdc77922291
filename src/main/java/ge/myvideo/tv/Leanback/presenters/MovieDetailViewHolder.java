/*
 * View holder for MovieDetailCardView that records the bound Movie and loads the cover through
 * Glide, center-cropped. The tall placeholder shows while the image loads and if the load fails.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.views.MovieDetailCardView;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.Movie;

import java.net.URI;

final class MovieDetailViewHolder extends Presenter.ViewHolder {
    MovieDetailCardView card;
    private Movie movie;

    public MovieDetailViewHolder(View view) {
        super(view);
        card = (MovieDetailCardView) view;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    public MovieDetailCardView getCard() {
        return card;
    }

    protected void loadImage(URI uri) {
        // centerCrop scales the image to fill the cover view, keeping its aspect ratio and
        // trimming whatever overflows.
        Glide.with(TvApplication.getAppContext())
            .load(uri.toString())
            .error(R.drawable.placeholder_tall)
            .placeholder(R.drawable.placeholder_tall)
            .centerCrop()
            .into(card.getCover());
    }
}
