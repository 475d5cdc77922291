package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v17.leanback.widget.da;
import android.support.v17.leanback.widget.db;
import android.view.ViewGroup;

import ge.myvideo.tv.Leanback.views.ShortcutCardView;
import ge.myvideo.tv.library.model2.DrawableItem;

/**
 * Shortcut cards bind DrawableItem items. The name becomes the title and the icon becomes the card
 * logo.
 */
public final class ShortcutPresenter extends da {
    @Override
    public final db a(ViewGroup parent) {
        Context context = parent.getContext();
        ShortcutCardView cardView =
                new ShortcutCardView(context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        return new ShortcutViewHolder(cardView);
    }

    @Override
    public final void a(db viewHolder, Object item) {
        DrawableItem shortcut = (DrawableItem) item;
        ShortcutViewHolder holder = (ShortcutViewHolder) viewHolder;

        // A null item throws at getName, after the null has already been stored on the holder.
        holder.setShortcut(shortcut);
        holder.cardView.setTitle(shortcut.getName());
        holder.setIcon(shortcut.getIcon());
    }

    @Override
    public final void a(db viewHolder) {
        ShortcutViewHolder holder = (ShortcutViewHolder) viewHolder;
        // The cast keeps the call on setLogo(Drawable) if other setLogo overloads also accept
        // null.
        holder.cardView.setLogo((Drawable) null);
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
