/*
 * Immutable pairing of a name and a Drawable icon, which the constructor takes in name-then-icon
 * order.
 */
package ge.myvideo.tv.library.model2;

import android.graphics.drawable.Drawable;

public final class NamedDrawable {
    private Drawable icon;
    private String name;

    public NamedDrawable(String str, Drawable drawable) {
        this.name = str;
        this.icon = drawable;
    }

    public final String getName() {
        return this.name;
    }

    public final Drawable getIcon() {
        return this.icon;
    }
}
