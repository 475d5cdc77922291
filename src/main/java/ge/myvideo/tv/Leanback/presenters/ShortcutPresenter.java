/*
 * Shows DrawableItem shortcuts as focusable ShortcutCardView cards with a name and a ready-made
 * icon drawable, so no image loading is involved. Unbinding removes the logo drawable and
 * detaching cancels running animations on the card and its children.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import ge.myvideo.tv.Leanback.views.ShortcutCardView;
import ge.myvideo.tv.library.model2.DrawableItem;

public final class ShortcutPresenter extends Presenter {
    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        ShortcutCardView cardView =
                new ShortcutCardView(context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        return new ShortcutViewHolder(cardView);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The item must be a DrawableItem; other types throw ClassCastException.
        DrawableItem shortcut = (DrawableItem) item;
        ShortcutViewHolder holder = (ShortcutViewHolder) viewHolder;

        holder.setShortcut(shortcut);
        holder.cardView.setTitle(shortcut.getName());
        // The icon goes through ShortcutViewHolder.setIcon, which sets it as the card's logo;
        // unbind clears that same logo.
        holder.setIcon(shortcut.getIcon());
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ShortcutViewHolder holder = (ShortcutViewHolder) viewHolder;
        holder.cardView.setLogo((Drawable) null);
    }

    @Override
    public final void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public final void onViewDetachedFromWindow(Presenter.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        // Stops any running view animations on the card and everything inside it.
        cancelAnimationsRecursive(viewHolder.view);
    }
}
