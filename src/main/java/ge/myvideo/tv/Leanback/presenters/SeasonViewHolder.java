/*
 * Wraps a SeasonCardView, keeps the bound MovieVideo, and loads season thumbnails with Glide into
 * the card's thumbnail view.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.graphics.drawable.Drawable;
import androidx.leanback.widget.Presenter;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.views.SeasonCardView;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.MovieVideo;

final class SeasonViewHolder extends Presenter.ViewHolder {
    SeasonCardView cardView;
    private Drawable placeholder;
    private MovieVideo season;

    public SeasonViewHolder(View view) {
        super(view);
        // The card view is the holder's root view, so this must be constructed with a
        // SeasonCardView or the cast throws.
        cardView = (SeasonCardView) view;
        // SeasonPresenter.context must already be set, which SeasonPresenter.onCreateViewHolder
        // does before building this holder; otherwise this throws NullPointerException.
        placeholder = SeasonPresenter.context
                .getResources().getDrawable(R.drawable.movie);
    }

    public final void setSeason(MovieVideo season) {
        this.season = season;
    }

    /**
     * The address goes to Glide as it is; a missing or unloadable one shows the error drawable.
     */
    protected final void loadImage(String uri) {
        // The request is tied to the application context, so it follows the application's
        // lifecycle rather than an activity's. The wide placeholder shows while the image loads.
        Glide.with(TvApplication.getAppContext())
                .load(uri)
                .error(R.drawable.placeholder_square)
                .placeholder(R.drawable.placeholder_wide)
                .into(cardView.getThumbnail());
    }
}
