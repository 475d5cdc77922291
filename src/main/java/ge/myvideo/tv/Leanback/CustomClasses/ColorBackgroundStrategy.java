/*
 * Applies the color directly with the view's own setBackgroundColor, so it replaces any background
 * the view had before.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.view.View;

final class ColorBackgroundStrategy implements BackgroundStrategy {

    @Override
    public final void apply(View view, int color) {
        view.setBackgroundColor(color);
    }

    ColorBackgroundStrategy() {
        super();
    }

}
