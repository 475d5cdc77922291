/*
 * Animation listener that runs when the return slide set up by SlideInAnimationListener ends. It
 * reaches the card through the parent listener's cardView field and restarts the card's
 * slideAnimation on the thumbnail.
 */
package ge.myvideo.tv.Leanback.views;

import android.view.animation.Animation;

final class SlideAnimationEndListener implements Animation.AnimationListener {
    final SlideInAnimationListener parentListener;

    SlideAnimationEndListener(SlideInAnimationListener listener) {
        this.parentListener = listener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Clearing first drops the finished return animation before the next one is started.
        parentListener.cardView.thumbnailView.clearAnimation();
        parentListener.cardView.thumbnailView.startAnimation(parentListener.cardView.slideAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
