/*
 * Glide target for one slide-show image. When the drawable is ready, the superclass displays it;
 * this target then clears the activity's loading flag and reports the image's URL to
 * updateCounter.
 */
package ge.myvideo.tv.Leanback.activities;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

final class SlideShowImageTarget extends GlideDrawableImageViewTarget {
    final SlideShowActivity activity;
    final int position;

    SlideShowImageTarget(SlideShowActivity slideShowActivity, ImageView imageView, int i) {
        super(imageView);
        activity = slideShowActivity;
        // position indexes activity.imageUrls, so it must still be a valid index into that list
        // when the image finishes loading.
        position = i;
    }

    @Override
    public final void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        // After the superclass call, clears loading and passes the URL at this target's position
        // to updateCounter.
        super.onResourceReady(resource, animation);
        activity.loading = false;
        activity.updateCounter(activity.imageUrls.get(position));
    }
}
