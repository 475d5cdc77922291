/*
 * Holds a ShortcutCardView and the DrawableItem bound to it, and forwards icons to the card's
 * logo.
 */
package ge.myvideo.tv.Leanback.presenters;

import android.graphics.drawable.Drawable;
import androidx.leanback.widget.Presenter;
import android.view.View;

import ge.myvideo.tv.Leanback.views.ShortcutCardView;
import ge.myvideo.tv.library.model2.DrawableItem;

final class ShortcutViewHolder extends Presenter.ViewHolder {
    ShortcutCardView cardView;
    private DrawableItem shortcut;

    public ShortcutViewHolder(View view) {
        super(view);
        // The card view is the holder's root view, so the presenter must construct this with a
        // ShortcutCardView, or this cast throws.
        cardView = (ShortcutCardView) view;
    }

    public final void setShortcut(DrawableItem shortcut) {
        this.shortcut = shortcut;
    }

    protected final void setIcon(Drawable icon) {
        cardView.setLogo(icon);
    }
}
