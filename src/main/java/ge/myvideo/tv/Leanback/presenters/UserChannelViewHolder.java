/*
 * Wraps a UserChannelCardView, keeps the bound UserProfile, and loads channel avatars with Glide
 * into the card's logo view.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.graphics.drawable.Drawable;
import androidx.leanback.widget.Presenter;
import android.view.View;

import az.myvideo.tv.R;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.views.UserChannelCardView;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.UserProfile;

import java.net.URI;

final class UserChannelViewHolder extends Presenter.ViewHolder {
    UserChannelCardView cardView;
    private Drawable placeholder;
    private UserProfile channel;

    public UserChannelViewHolder(View view) {
        super(view);
        cardView = (UserChannelCardView) view;
        // Relies on UserChannelPresenter.context having been set by onCreateViewHolder, which
        // happens just before this holder is created.
        placeholder = UserChannelPresenter.context
                .getResources().getDrawable(R.drawable.movie);
    }

    public final void setChannel(UserProfile ch) {
        channel = ch;
    }

    protected final void loadImage(URI uri) {
        // The square placeholder shows while loading and also replaces an avatar that fails to
        // load. The request uses the application context, so it follows the application's
        // lifecycle rather than an activity's.
        Glide.with(TvApplication.getAppContext())
                .load(uri.toString())
                .error(R.drawable.placeholder_square)
                .placeholder(R.drawable.placeholder_square)
                .into(cardView.getChannelLogo());
    }
}
