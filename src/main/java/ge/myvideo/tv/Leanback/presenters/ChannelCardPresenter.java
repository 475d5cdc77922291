/*
 * Presenter for channel cards built on ChannelCardView. It accepts either a BalanceItem or a
 * Channel, takes a title and an image address from whichever it gets, and hands the address to
 * ChannelCardViewHolder, which loads it through Glide. Creation stores the parent's context in a
 * static field that ChannelCardViewHolder's constructor reads, so onCreateViewHolder sets it
 * before the holder is built. Unbinding hides the logo, and binding shows it when an address is
 * present.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import android.view.View;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.views.ChannelCardView;
import ge.myvideo.tv.library.model.Channel;
import ge.myvideo.tv.library.model2.BalanceItem;

import java.net.URI;

public final class ChannelCardPresenter extends Presenter {
    // Shared with ChannelCardViewHolder for resource lookups.
    static Context context;

    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        context = parent.getContext();
        ChannelCardView view = new ChannelCardView(context);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setBackgroundColor(context.getResources().getColor(R.color.fastlane_background));
        return new ChannelCardViewHolder(view);
    }

    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        String title = null;

        String uri = null;

        // A BalanceItem supplies its uri field as the address, while a Channel supplies its logo
        // field.
        if (item instanceof BalanceItem) {
            uri = ((BalanceItem) item).uri;
            title = ((BalanceItem) item).title;

        } else if (item instanceof Channel) {
            uri = ((Channel) item).logo;
            title = ((Channel) item).title;
        }

        // Other item types get no title, and a null uri no logo. URI.create throws
        // IllegalArgumentException on a malformed string. The logo, hidden at unbind, shows again.
        ((ChannelCardViewHolder) viewHolder).card.setTitle(title);
        if(uri != null){
            ((ChannelCardViewHolder) viewHolder).card.getLogo().setVisibility(View.VISIBLE);
            ((ChannelCardViewHolder) viewHolder).loadImage(URI.create(uri));
        }
    }

    /**
     * Because the logo is hidden here, a card rebound with a null address stays without one.
     */
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((ChannelCardViewHolder) viewHolder).card.hideLogo();
    }

    public final void onViewAttachedToWindow(Presenter.ViewHolder arg1) {
    }

    public final void onViewDetachedFromWindow(Presenter.ViewHolder arg2) {
        super.onViewDetachedFromWindow(arg2);
        cancelAnimationsRecursive(arg2.view);
    }


}
