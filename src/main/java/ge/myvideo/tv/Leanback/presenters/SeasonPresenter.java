/*
 * Turns MovieVideo seasons into SeasonCardView cards with a title and a thumbnail loaded through
 * SeasonViewHolder. onCreateViewHolder stores the parent's Context and the scaled thumbnail size
 * in static fields shared by every instance. SeasonViewHolder's constructor reads that context, so
 * a holder must be built only after context is set here. Unbinding clears the thumbnail and
 * detaching cancels running animations.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.ScaleUtils;
import ge.myvideo.tv.Leanback.views.SeasonCardView;
import ge.myvideo.tv.library.model.MovieVideo;

public final class SeasonPresenter extends Presenter {
    /**
     * Written on each view creation and read by SeasonViewHolder for its placeholder drawable.
     */
    static Context context;
    private static int cardWidth;
    private static int cardHeight;

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        context = parent.getContext();
        // Recomputed on each creation from base sizes 340 by 200 through ScaleUtils, and reused by
        // every bind.
        cardWidth = ScaleUtils.scale(context,
                340);
        cardHeight = ScaleUtils.scale(context,
                200);
        SeasonCardView cardView = new SeasonCardView(context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        cardView.setBackgroundColor(
                context.getResources().getColor(R.color.fastlane_background));
        return new SeasonViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        MovieVideo season = (MovieVideo) item;
        SeasonViewHolder holder = (SeasonViewHolder) viewHolder;
        holder.setSeason(season);

        // A null item is still recorded in the holder, but the card keeps whatever title it showed
        // before.
        if (season != null) {
            // A title "Season" with description "2" gives "Season 2"; a null description is
            // appended as the text "null".
            holder.cardView.setTitle(season.getTitle() + " "
                    + season.getDescription());
            holder.cardView.setThumbSize(cardWidth, cardHeight);
            holder.loadImage(season.getThumb());
        }
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        SeasonViewHolder holder = (SeasonViewHolder) viewHolder;
        holder.cardView.clearThumbnail();
    }

    @Override
    public final void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public final void onViewDetachedFromWindow(Presenter.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        // cancelAnimationsRecursive stops running view animations on the card and all of its
        // children.
        cancelAnimationsRecursive(viewHolder.view);
    }
}
