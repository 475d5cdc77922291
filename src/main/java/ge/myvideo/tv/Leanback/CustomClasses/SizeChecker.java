/*
 * Says whether text of a given size fits a given rectangle, returning a code as an int.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import android.graphics.RectF;

interface SizeChecker {
    int checkSize(int size, RectF textSize);
}
