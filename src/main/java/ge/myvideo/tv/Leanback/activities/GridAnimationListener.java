/*
 * Tracks a header panel animation in BaseGridActivity. headersShown is set to the animation's
 * direction as soon as it starts, and a collapse that finishes makes the rows fragment reapply its
 * padding.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.animation.Animation;

final class GridAnimationListener implements Animation.AnimationListener {
    final BaseGridActivity activity;
    final boolean expanding;

    GridAnimationListener(BaseGridActivity activity, boolean expanding) {
        this.activity = activity;
        this.expanding = expanding;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Set at the start rather than the end, so code that reads headersShown during the
        // animation already sees the target state.
        activity.headersShown = expanding;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (!expanding) {
            // applyPadding runs only after a collapsing animation has finished.
            activity.rowsFragment.applyPadding();
        }
    }
}
