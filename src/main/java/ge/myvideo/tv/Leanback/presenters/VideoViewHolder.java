/*
 * Wraps a VideoCardView, keeps the bound VideoDetails, and loads video thumbnails with Glide into
 * the card's thumb view.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.views.VideoCardView;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.VideoDetails;

import java.net.URI;

final class VideoViewHolder extends Presenter.ViewHolder {
    VideoCardView cardView;
    private VideoDetails video;

    public VideoViewHolder(View view) {
        super(view);
        // The card is the holder's root view, so this must be built with a VideoCardView or the
        // cast throws.
        cardView = (VideoCardView) view;
    }

    public final void setVideo(VideoDetails video) {
        this.video = video;
    }

    protected final void loadImage(URI uri) {
        // The request uses the application context, and the wide placeholder shows both while
        // loading and on failure.
        Glide.with(TvApplication.getAppContext())
                .load(uri.toString())
                .error(R.drawable.placeholder_wide)
                .placeholder(R.drawable.placeholder_wide)
                .into(cardView.getThumbView());
    }
}
