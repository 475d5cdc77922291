/*
 * Holder whose view is the MovieVideoCardView. loadImage hands the thumbnail URL string to Glide
 * as is, on the application context, showing placeholder_wide while loading and when the load
 * fails.
 */
package ge.myvideo.tv.Leanback.presenters;

import androidx.leanback.widget.Presenter;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.views.MovieVideoCardView;
import ge.myvideo.tv.library.core.TvApplication;

final class MovieVideoCardViewHolder extends Presenter.ViewHolder {
    MovieVideoCardView card;

    public MovieVideoCardViewHolder(View view) {
        super(view);
        card = (MovieVideoCardView) view;
    }

    protected final void loadImage(String screenPath) {
        Glide.with(TvApplication.getAppContext())
                .load(screenPath)
                .error(R.drawable.placeholder_wide)
                .placeholder(R.drawable.placeholder_wide)
                .into(card.getThumbnail());
    }
}
