package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import android.support.v17.leanback.widget.da;
import android.support.v17.leanback.widget.db;
import android.view.ViewGroup;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.views.ChannelCardView;
import ge.myvideo.tv.library.model.Channel;
import ge.myvideo.tv.library.model2.BalanceItem;

import java.net.URI;

public final class ChannelCardPresenter extends da {
    // Shared with ChannelCardViewHolder for resource lookups.
    static Context context;

    public final db a(ViewGroup parent) {
        // This must run before the holder is built, because ChannelCardViewHolder's constructor
        // reads this field.
        context = parent.getContext();
        ChannelCardView view = new ChannelCardView(context);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setBackgroundColor(context.getResources().getColor(R.color.fastlane_background));
        return new ChannelCardViewHolder(view);
    }

    public final void a(db viewHolder, Object item) {
        String title = null;

        String uri = null;

        // BalanceItem supplies its uri as the image, while Channel supplies its logo.
        if (item instanceof BalanceItem) {
            uri = ((BalanceItem) item).uri;
            title = ((BalanceItem) item).title;

        } else if (item instanceof Channel) {
            uri = ((Channel) item).logo;
            title = ((Channel) item).title;
        }

        // Other item types, or a null uri, set nothing, so the title and logo keep their earlier
        // values. URI.create throws IllegalArgumentException on a malformed string.
        if(uri != null){
            ((ChannelCardViewHolder) viewHolder).card.setTitle(title);
            ((ChannelCardViewHolder) viewHolder).loadImage(URI.create(uri));
        }
    }

    public final void a(db viewHolder) {
        ((ChannelCardViewHolder) viewHolder).card.hideLogo();
    }

    public final void b(db arg1) {
    }

    public final void c(db arg2) {
        super.c(arg2);
        a(arg2.v);
    }


}
