package ge.myvideo.tv.Leanback.activities;

import android.widget.ImageView;

final class SlideShowImageTarget extends com.bumptech.glide.g.b.d {
    final SlideShowActivity activity;
    final int position;

    SlideShowImageTarget(SlideShowActivity slideShowActivity, ImageView imageView, int i) {
        super(imageView);
        activity = slideShowActivity;
        position = i;
    }

    @Override
    public final void a(com.bumptech.glide.d.d.b.b_2 resource, com.bumptech.glide.g.a.d animation) {
        // After the superclass call, clears loading and passes the URL at this target's position
        // to loadImage.
        super.a(resource, animation);
        activity.loading = false;
        SlideShowActivity.loadImage(activity, activity.imageUrls.get(position));
    }
}
