/*
 * Builds and fills Leanback cards for ContentItem notifications. onCreateViewHolder makes a
 * MovieNotificationCardView that carries the listener given to the constructor, takes it out of
 * focus, paints it with the fastlane background color and wraps it in a
 * MovieNotificationViewHolder. onBindViewHolder hands the item to the holder and, when the item
 * has a poster, copies its stripped texts, date and both posters onto the card. Unbinding clears
 * the poster image and detaching cancels running animations, so a recycled card carries no
 * leftover state.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.views.MovieNotificationCardView;
import ge.myvideo.tv.Leanback.views.NotificationActionListener;
import ge.myvideo.tv.library.model2.ContentItem;
import ge.myvideo.tv.library.network.UiUtils;

public final class MovieNotificationPresenter extends Presenter {
    /**
     * Handed unchanged to every card this presenter creates, so all cards share one listener
     * instance.
     */
    NotificationActionListener listener;

    public MovieNotificationPresenter(NotificationActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        MovieNotificationCardView cardView = new MovieNotificationCardView(context, listener);
        // Clearing both focus flags keeps the card itself from taking D-pad or touch focus.
        cardView.setFocusable(false);
        cardView.setFocusableInTouchMode(false);
        cardView.setBackgroundColor(context.getResources().getColor(R.color.fastlane_background));
        return new MovieNotificationViewHolder(cardView);
    }


    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The row must hold only ContentItem objects; any other type throws ClassCastException
        // here.
        final ContentItem movie = (ContentItem) item;

        ((MovieNotificationViewHolder) viewHolder).setInfo(movie);

        // With a null poster only setInfo runs, and this call sets none of the card's texts or
        // images. When a poster exists, getMovie() must not return null, because its title,
        // subtitle and wide poster are read below.
        if (movie.getPoster() != null) {
            ((MovieNotificationViewHolder) viewHolder).card.setTitle(UiUtils.stripHtml(movie.getTitle()));
            ((MovieNotificationViewHolder) viewHolder).card.setDescription(UiUtils.stripHtml(movie.getDescription()));
            ((MovieNotificationViewHolder) viewHolder).card.setDate(movie.getDate());

            ((MovieNotificationViewHolder) viewHolder).card.setTitle(UiUtils.stripHtml(movie.getTitle()));
            ((MovieNotificationViewHolder) viewHolder).card.setMovieTitle(UiUtils.stripHtml(movie.getMovie().getTitle()));
            ((MovieNotificationViewHolder) viewHolder).card.setMovieSubtitle(UiUtils.stripHtml(movie.getMovie().getSubtitle()));

            MovieNotificationCardView.getCardWidth();

            ((MovieNotificationViewHolder) viewHolder).loadTallPoster(movie.getPoster());
            ((MovieNotificationViewHolder) viewHolder).loadWidePoster(movie.getMovie().getWidePoster());
        }
    }

    /**
     * Dropping the poster drawable keeps a recycled card from showing the previous item's image
     * before the next bind loads a new one.
     */
    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((MovieNotificationViewHolder) viewHolder).card.getPosterView().setImageDrawable(null);
    }

    @Override
    public final void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public final void onViewDetachedFromWindow(Presenter.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        // Stops animations on the card view and all its descendants once it leaves the window.
        cancelAnimationsRecursive(viewHolder.view);
    }
}
