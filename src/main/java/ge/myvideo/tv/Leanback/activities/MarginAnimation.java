/*
 * Animates the left margins of two views in step. At each frame, each margin is set to its start
 * value plus its delta times the interpolated time, so both views reach start plus delta together
 * at the end.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class MarginAnimation extends Animation {
    final BaseGridActivity activity;
    final View targetView;
    /**
     * Start margins and deltas are in the same pixel units as leftMargin; a negative delta shrinks
     * the margin.
     */
    final int startMargin;
    final int marginDelta;
    final View otherView;
    final int otherStartMargin;
    final int otherMarginDelta;

    MarginAnimation(BaseGridActivity activity, View targetView, int startMargin, int marginDelta, View otherView, int otherStartMargin, int otherMarginDelta) {
        this.activity = activity;
        this.targetView = targetView;
        this.startMargin = startMargin;
        this.marginDelta = marginDelta;
        this.otherView = otherView;
        this.otherStartMargin = otherStartMargin;
        this.otherMarginDelta = otherMarginDelta;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        // The cast requires MarginLayoutParams. setLayoutParams is called again so the view lays
        // out with the new margin.
        ViewGroup.MarginLayoutParams args = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
        // Example: a start of 100 and a delta of -60 at interpolated time 0.5 give 100 - 30 = 70;
        // the int cast truncates any fraction toward zero.
        args.leftMargin = (int) (startMargin + marginDelta * interpolatedTime);
        targetView.setLayoutParams(args);

        ViewGroup.MarginLayoutParams args1 = (ViewGroup.MarginLayoutParams) otherView.getLayoutParams();
        args1.leftMargin = (int) (otherStartMargin + otherMarginDelta * interpolatedTime);
        otherView.setLayoutParams(args1);
    }
}
