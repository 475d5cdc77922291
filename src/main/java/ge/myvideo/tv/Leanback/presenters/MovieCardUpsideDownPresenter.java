/*
 * Turns Movie items into focusable MovieCardViewUpsideDown cards on the fastlane_background color,
 * loading covers through MovieCardUpsideDownViewHolder. Its static card size is separate from
 * MovieCardPresenter's but follows the same pattern: rescaled at each holder creation and read at
 * bind.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.ScaleUtils;
import ge.myvideo.tv.Leanback.views.MovieCardViewUpsideDown;
import ge.myvideo.tv.library.model.Movie;

import java.net.URI;

public final class MovieCardUpsideDownPresenter extends Presenter {
    /**
     * Shared by all instances of this presenter; until the first onCreateViewHolder, the unscaled
     * 250 and 344 are used.
     */
    private static int cardWidth = 250;
    private static int cardHeight = 344;

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        cardWidth = ScaleUtils.scale(context, 250);
        cardHeight = ScaleUtils.scale(context, 344);
        MovieCardViewUpsideDown movieCard = new MovieCardViewUpsideDown(context);
        movieCard.setFocusable(true);
        movieCard.setFocusableInTouchMode(true);
	    movieCard.setBackgroundColor(context.getResources().getColor(R.color.fastlane_background));
        return new MovieCardUpsideDownViewHolder(movieCard);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        Movie unit = (Movie) item;
        ((MovieCardUpsideDownViewHolder) viewHolder).setInfo(unit);
        // Without a screenPath only setInfo runs, so titles from an earlier bind remain; unlike
        // the other card presenter, no additional info is set.
        if (unit.screenPath != null) {
            ((MovieCardUpsideDownViewHolder) viewHolder).card.setLocalTitle(unit.title);
            ((MovieCardUpsideDownViewHolder) viewHolder).card.setOriginalTitle(unit.altTitle);
            ((MovieCardUpsideDownViewHolder) viewHolder).card.setCoverSize(cardWidth, cardHeight);
            ((MovieCardUpsideDownViewHolder) viewHolder).loadImage(URI.create(unit.screenPath));
        }
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((MovieCardUpsideDownViewHolder) viewHolder).card.getCover().setImageDrawable(null);
    }

    @Override
    public final void onViewDetachedFromWindow(Presenter.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        cancelAnimationsRecursive(viewHolder.view);
    }
}
