/*
 * Turns Movie items into focusable MovieCardView cards whose cover is loaded by
 * MovieCardViewHolder. The card size is held in static fields that are updated from
 * ScaleUtils.scale at every holder creation and read at bind.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import ge.myvideo.tv.Leanback.ScaleUtils;
import ge.myvideo.tv.Leanback.views.MovieCardView;
import ge.myvideo.tv.library.model.Movie;

import java.net.URI;

public final class MovieCardPresenter extends Presenter {
    /**
     * Static, so shared by all instances; the 250 and 344 defaults apply only until the first
     * onCreateViewHolder rescales them.
     */
    private static int cardWidth = 250;
    private static int cardHeight = 344;

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        cardWidth = ScaleUtils.scale(context, 250);
        cardHeight = ScaleUtils.scale(context, 344);
        MovieCardView cardView = new MovieCardView(context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        return new MovieCardViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        Movie unit = (Movie) item;
        ((MovieCardViewHolder) viewHolder).setInfo(unit);
        // Items with a null screenPath get only setInfo. Their titles and additional info keep
        // what a previous bind set, and the cover stays empty after unbinding cleared it.
        if (unit.screenPath != null) {
            ((MovieCardViewHolder) viewHolder).card.setTitleLocalized(unit.title);
            ((MovieCardViewHolder) viewHolder).card.setTitleOriginal(unit.altTitle);
            ((MovieCardViewHolder) viewHolder).card.setCoverSize(cardWidth, cardHeight);
	        ((MovieCardViewHolder) viewHolder).card.setAdditionalInfo(unit.additionalInfo);
            ((MovieCardViewHolder) viewHolder).loadImage(URI.create(unit.screenPath));
        }
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((MovieCardViewHolder) viewHolder).getCard().getCover().setImageDrawable(null);
    }

    @Override
    public final void onViewDetachedFromWindow(Presenter.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        cancelAnimationsRecursive(viewHolder.view);
    }
}
