/*
 * Wraps a VideoCardViewUpsideDown, keeps the bound VideoDetails, and loads thumbnails with Glide
 * into the card's thumb view.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.graphics.drawable.Drawable;
import androidx.leanback.widget.Presenter;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.views.VideoCardViewUpsideDown;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.VideoDetails;

import java.net.URI;

final class UpsideDownVideoViewHolder extends Presenter.ViewHolder {
    VideoCardViewUpsideDown cardView;
    private Drawable placeholder;
    private VideoDetails video;

    public UpsideDownVideoViewHolder(View view) {
        super(view);
        cardView = (VideoCardViewUpsideDown) view;
        // UpsideDownVideoPresenter.context is static and is set in its onCreateViewHolder before
        // this constructor runs; if it is unset, this line throws NullPointerException.
        placeholder = UpsideDownVideoPresenter.context
                .getResources().getDrawable(R.drawable.movie);
    }

    public final void setVideo(VideoDetails video) {
        this.video = video;
    }

    protected final void loadImage(URI uri) {
        // The URI is turned back into a string for Glide. The wide placeholder shows both while
        // loading and when loading fails.
        Glide.with(TvApplication.getAppContext())
                .load(uri.toString())
                .error(R.drawable.placeholder_wide)
                .placeholder(R.drawable.placeholder_wide)
                .into(cardView.getThumbView());
    }
}
