/*
 * Puts a color onto a view as its background.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.view.View;

interface BackgroundStrategy {
    void apply(View view, int color);
}
