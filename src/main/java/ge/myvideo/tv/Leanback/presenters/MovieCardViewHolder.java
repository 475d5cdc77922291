/*
 * Holder whose item view is the MovieCardView, exposed through getCard so the presenter can clear
 * the cover on unbind, together with the last bound Movie.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.views.MovieCardView;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.Movie;

import java.net.URI;

final class MovieCardViewHolder extends Presenter.ViewHolder {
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
     * Loads through Glide with the application context, so the request is not bound to an
     * activity. placeholder_tall shows while loading or on failure, and the poster is
     * center-cropped to fill the cover view.
     */
    protected final void loadImage(URI screenPath) {
        Glide.with(TvApplication.getAppContext())
                .load(screenPath.toString())
                .error(R.drawable.placeholder_tall)
                .placeholder(R.drawable.placeholder_tall)
                .centerCrop()
                .into(card.getCover());
    }
}
