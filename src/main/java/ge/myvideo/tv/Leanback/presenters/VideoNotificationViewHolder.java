/*
 * Wraps a VideoNotificationCardView, keeps the bound ContentRecord, and loads notification
 * thumbnails with Glide into the card's thumbnail view.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.views.VideoNotificationCardView;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.ContentRecord;

import java.net.URI;

final class VideoNotificationViewHolder extends Presenter.ViewHolder {
    VideoNotificationCardView cardView;
    private ContentRecord notification;

    public VideoNotificationViewHolder(View view) {
        super(view);
        // The card is the holder's root view, so this must be created with a
        // VideoNotificationCardView or the cast fails.
        cardView = (VideoNotificationCardView) view;
    }

    public final void setNotification(ContentRecord notification) {
        this.notification = notification;
    }

    protected final void loadImage(URI uri) {
        // The wide placeholder covers both loading and failure; VideoNotificationPresenter's
        // unbind clears this same view.
        Glide.with(TvApplication.getAppContext())
                .load(uri.toString())
                .error(R.drawable.placeholder_wide)
                .placeholder(R.drawable.placeholder_wide)
                .into(cardView.getThumbnailView());
    }
}
