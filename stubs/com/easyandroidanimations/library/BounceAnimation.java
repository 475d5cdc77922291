// Stand-in for EasyAndroidAnimations, which no registry serves: the bounce animation, handing on to
// android.view.animation. The view jumps up and back numOfBounces times within the duration.
package com.easyandroidanimations.library;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

public class BounceAnimation {

    private final View view;
    private int numOfBounces = 2;
    private TimeInterpolator interpolator;
    private long duration = 500;

    public BounceAnimation(View view) {
        this.view = view;
    }

    public BounceAnimation setNumOfBounces(int numOfBounces) {
        this.numOfBounces = numOfBounces;
        return this;
    }

    public BounceAnimation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public BounceAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void animate() {
        int legs = Math.max(1, numOfBounces) * 2;
        // each bounce is one leg up and one leg back (REVERSE), a quarter of the view's height high
        Animation bounce = new TranslateAnimation(0, 0, 0, -view.getHeight() / 4f);
        bounce.setDuration(Math.max(1, duration / legs));
        bounce.setRepeatMode(Animation.REVERSE);
        bounce.setRepeatCount(legs - 1);
        if (interpolator instanceof Interpolator) {
            bounce.setInterpolator((Interpolator) interpolator);
        } else if (interpolator != null) {
            final TimeInterpolator timeInterpolator = interpolator;
            bounce.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    return timeInterpolator.getInterpolation(input);
                }
            });
        }
        view.startAnimation(bounce);
    }
}
