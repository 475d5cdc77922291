/*
 * Presenter for the movie detail card. It builds a non-focusable MovieDetailCardView, and binding
 * copies a Movie's titles, description, like and dislike counts, user flags, favourite state,
 * rating and year onto it. Binding also loads the screen image through MovieDetailViewHolder and
 * attaches the CardStateListener given at construction. Unbinding clears the cover image, and
 * detaching cancels running animations.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import ge.myvideo.tv.Leanback.views.CardStateListener;
import ge.myvideo.tv.Leanback.views.MovieDetailCardView;
import ge.myvideo.tv.library.model.Movie;

import java.net.URI;

public final class MovieDetailPresenter extends Presenter {
    private final CardStateListener listener;

    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        MovieDetailCardView view = new MovieDetailCardView(context);
        // Neither D-pad focus nor touch-mode focus can land on the card view itself.
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        return new MovieDetailViewHolder(view);
    }

    public MovieDetailPresenter(CardStateListener listener) {
        this.listener = listener;
    }

    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        Movie movie = (Movie) item;
        ((MovieDetailViewHolder) viewHolder).setMovie(movie);

        // Only a movie with a screen path gets its fields, image and listener written, while
        // setMovie above runs either way. A screen path that is not a valid URI makes URI.create
        // throw IllegalArgumentException.
        if (movie.screenPath != null) {

            ((MovieDetailViewHolder) viewHolder).card.setTitle(movie.title);
            ((MovieDetailViewHolder) viewHolder).card.setOriginalTitle(movie.altTitle);
            ((MovieDetailViewHolder) viewHolder).card.setDescription(movie.description);

            ((MovieDetailViewHolder) viewHolder).card.setLikeCount(movie.likeTotal);
            ((MovieDetailViewHolder) viewHolder).card.setDislikeCount(movie.dislikeTotal);

            ((MovieDetailViewHolder) viewHolder).card.setLiked(movie.userHasLiked);
            ((MovieDetailViewHolder) viewHolder).card.setDisliked(movie.userHasDisliked);
            ((MovieDetailViewHolder) viewHolder).card.setFavourite(movie.favorite);

            ((MovieDetailViewHolder) viewHolder).card.setImdb(movie.imdbRating);
            ((MovieDetailViewHolder) viewHolder).card.setYear(movie.year);

            ((MovieDetailViewHolder) viewHolder).loadImage(URI.create(movie.screenPath));

            ((MovieDetailViewHolder) viewHolder).card.setActionListener(listener);
        }


    }

    /**
     * Clearing the cover means a recycled card starts without the previous movie's image.
     */
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((MovieDetailViewHolder) viewHolder).getCard().getCover().setImageDrawable(null);
    }

    public final void onViewDetachedFromWindow(Presenter.ViewHolder arg2) {
        super.onViewDetachedFromWindow(arg2);
        cancelAnimationsRecursive(arg2.view);
    }
}
