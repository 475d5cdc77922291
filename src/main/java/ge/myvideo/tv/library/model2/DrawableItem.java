/*
 * Pairs a display name with a Drawable icon; both are set once in the constructor and only read
 * afterward.
 */
package ge.myvideo.tv.library.model2;

import android.graphics.drawable.Drawable;

public class DrawableItem {
    private Drawable icon;
    private String name;

    public DrawableItem(String str, Drawable drawable) {
        this.name = str;
        this.icon = drawable;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final String getName() {
        return this.name;
    }
}
