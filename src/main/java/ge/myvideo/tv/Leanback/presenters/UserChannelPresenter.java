/*
 * Shows UserProfile channels as focusable UserChannelCardView cards with the channel name and an
 * avatar loaded through UserChannelViewHolder. On each view creation the parent's Context goes
 * into a static field, which the holder's constructor then reads. Unbinding clears the channel
 * logo and detaching cancels running animations.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.views.UserChannelCardView;
import ge.myvideo.tv.library.model.UserProfile;

import java.net.URI;

public final class UserChannelPresenter extends Presenter {
    static Context context;

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // This must be assigned before the holder is constructed, because UserChannelViewHolder
        // reads it in its constructor.
        context = parent.getContext();
        UserChannelCardView cardView = new UserChannelCardView(context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        cardView.setBackgroundColor(
                context.getResources().getColor(R.color.fastlane_background));
        return new UserChannelViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        UserProfile ch = (UserProfile) item;
        UserChannelViewHolder holder = (UserChannelViewHolder) viewHolder;
        holder.setChannel(ch);
        holder.cardView.setTitle(ch.getChannelName());
        // There is no null check here: the avatar must be a non-null, valid URI string, since
        // URI.create throws NullPointerException or IllegalArgumentException otherwise.
        holder.loadImage(URI.create(ch.getUserAvatar()));
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((UserChannelViewHolder) viewHolder).cardView.getChannelLogo()
                .setImageDrawable(null);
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
