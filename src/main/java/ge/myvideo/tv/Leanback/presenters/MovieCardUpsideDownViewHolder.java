/*
 * Holder whose item view is itself the MovieCardViewUpsideDown card, kept together with the last
 * bound Movie.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.views.MovieCardViewUpsideDown;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.Movie;

import java.net.URI;

final class MovieCardUpsideDownViewHolder extends Presenter.ViewHolder {
    MovieCardViewUpsideDown card;
    private Movie info;
    public MovieCardUpsideDownViewHolder(View view) {
        super(view);
        card = (MovieCardViewUpsideDown) view;
    }

    public final void setInfo(Movie movieInfo) {
        info = movieInfo;
    }

    /**
     * Glide is given the application context, so the load follows the app rather than an activity
     * lifecycle. placeholder_tall shows while loading and on error, and the image is not
     * center-cropped.
     */
    protected final void loadImage(URI screenPath) {
        Glide.with(TvApplication.getAppContext())
                .load(screenPath.toString())
                .error(R.drawable.placeholder_tall)
                .placeholder(R.drawable.placeholder_tall)
                .into(card.getCover());
    }
}
