package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import android.support.v17.leanback.widget.da;
import android.support.v17.leanback.widget.db;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.views.NotificationActionListener;
import ge.myvideo.tv.Leanback.views.VideoNotificationCardView;
import ge.myvideo.tv.library.model2.ContentRecord;
import ge.myvideo.tv.library.network.UiUtils;

import java.net.URI;

/**
 * Notification cards. The listener given to the constructor is handed to every card view created.
 */
public final class VideoNotificationPresenter extends da {
    NotificationActionListener listener;

    @Override
    public final db a(ViewGroup parent) {
        Context context = parent.getContext();
        VideoNotificationCardView cardView =
                new VideoNotificationCardView(context, listener);
        // Unlike the other cards in these presenters, these cards are not focusable.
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
    public final void a(db viewHolder, Object item) {
        ContentRecord notification = (ContentRecord) item;
        VideoNotificationViewHolder holder = (VideoNotificationViewHolder) viewHolder;

        holder.setNotification(notification);

        // Items without a thumb URL get no title, subtitle, overlay or image from this bind.
        if (notification.getThumbUrl() != null) {
            holder.cardView.setTitle(
                    UiUtils.stripHtml(notification.getTitle()));
            holder.cardView.setSubTitle(
                    UiUtils.stripHtml(notification.getSubtitle()));
            holder.cardView.setOverlay(notification.getOverlay());
            holder.cardView.setTitle(
                    UiUtils.stripHtml(notification.getTitle()));
            holder.loadImage(URI.create(notification.getThumbUrl()));
        }

        // Checked apart from the thumb, so it runs for any item with data, whether or not it has a
        // thumb.
        if (notification.getData() != null) {
            VideoNotificationCardView.placeholder();
        }
    }

    @Override
    public final void a(db viewHolder) {
        VideoNotificationViewHolder holder = (VideoNotificationViewHolder) viewHolder;
        // Only the thumbnail is cleared on unbind; the texts stay.
        holder.cardView.getThumbnailView().setImageDrawable(null);
    }

    @Override
    public final void b(db viewHolder) {
    }

    @Override
    public final void c(db viewHolder) {
        super.c(viewHolder);
        a(viewHolder.v);
    }
}
