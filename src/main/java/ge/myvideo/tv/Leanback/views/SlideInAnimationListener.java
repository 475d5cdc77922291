/*
 * Animation listener for a MovieNotificationCardView thumbnail that acts on the card's animating
 * flag when an animation ends. While the flag is set, it slides the thumbnail back from 234 pixels
 * down to its place over three seconds, and a SlideAnimationEndListener then starts the card's
 * slideAnimation again. Once the flag is cleared, the thumbnail's animation is only removed.
 */
package ge.myvideo.tv.Leanback.views;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class SlideInAnimationListener implements Animation.AnimationListener {
    final MovieNotificationCardView cardView;

    SlideInAnimationListener(MovieNotificationCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (cardView.animating) {
            Animation returnAnimation = new TranslateAnimation(0.0F, 0.0F, 234.0F, 0.0F);
            returnAnimation.setDuration(3000L);
            // fillAfter keeps the thumbnail at the end position once the three seconds are over,
            // instead of snapping back to where it started.
            returnAnimation.setFillAfter(true);
            cardView.thumbnailView.clearAnimation();
            cardView.thumbnailView.startAnimation(returnAnimation);
            // The listener is attached after startAnimation, but before the animation runs on a
            // later frame, so its end callback still fires.
            returnAnimation.setAnimationListener(new SlideAnimationEndListener(this));
        } else {
            cardView.thumbnailView.clearAnimation();
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
