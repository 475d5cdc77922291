/*
 * Holds a Drawable icon with a text label; both are fixed at construction and only the icon has a
 * getter.
 */
package ge.myvideo.tv.library.model2;

import android.graphics.drawable.Drawable;

public class IconEntry {

    private Drawable icon;
    private String label;

    public final Drawable getIcon() {
        return this.icon;
    }

    public IconEntry(Drawable drawable, String str) {
        this.icon = drawable;
        this.label = str;
    }
}
