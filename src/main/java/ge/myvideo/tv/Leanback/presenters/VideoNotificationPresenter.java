/*
 * Shows ContentRecord notifications as VideoNotificationCardView cards with an HTML-stripped title
 * and subtitle, an overlay and an optional Glide thumbnail. The NotificationActionListener given
 * to the constructor is handed to each card as it is created. Unlike the other card presenters
 * here, these cards are made non-focusable. Unbinding clears the thumbnail drawable and detaching
 * cancels running animations.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.views.NotificationActionListener;
import ge.myvideo.tv.Leanback.views.VideoNotificationCardView;
import ge.myvideo.tv.library.model2.ContentRecord;
import ge.myvideo.tv.library.network.UiUtils;

import java.net.URI;

public final class VideoNotificationPresenter extends Presenter {
    /**
     * Set by the constructor. Each card receives the value held when it is created, so reassigning
     * this field does not reach existing cards.
     */
    NotificationActionListener listener;

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        VideoNotificationCardView cardView =
                new VideoNotificationCardView(context, listener);
        // The card view itself cannot take focus, in either key or touch mode.
        cardView.setFocusable(false);
        cardView.setFocusableInTouchMode(false);
        cardView.setBackgroundColor(
                context.getResources().getColor(R.color.fastlane_background));
        return new VideoNotificationViewHolder(cardView);
    }

    public VideoNotificationPresenter(NotificationActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The item must be a ContentRecord; other types throw ClassCastException.
        ContentRecord notification = (ContentRecord) item;
        VideoNotificationViewHolder holder = (VideoNotificationViewHolder) viewHolder;

        holder.setNotification(notification);

        // stripHtml removes markup before display; the subtitle below is cleaned the same way.
        holder.cardView.setTitle(
                UiUtils.stripHtml(notification.getTitle()));
        holder.cardView.setSubTitle(
                UiUtils.stripHtml(notification.getSubtitle()));
        holder.cardView.setOverlay(notification.getOverlay());
        holder.cardView.setTitle(
                UiUtils.stripHtml(notification.getTitle()));
        // Items without a thumb URL get no image from this bind.
        if (notification.getThumbUrl() != null) {
            // URI.create throws IllegalArgumentException if the thumb URL is not a valid URI
            // string.
            holder.loadImage(URI.create(notification.getThumbUrl()));
        }

        if (notification.getData() != null) {
            VideoNotificationCardView.noop();
        }
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        VideoNotificationViewHolder holder = (VideoNotificationViewHolder) viewHolder;
        holder.cardView.getThumbnailView().setImageDrawable(null);
    }

    @Override
    public final void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public final void onViewDetachedFromWindow(Presenter.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        cancelAnimationsRecursive(viewHolder.view);
    }
}
