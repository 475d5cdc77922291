/*
 * Glide target sized by the given width and height; when the drawable is ready it becomes the
 * image of the NewsGeFragment's overview row.
 */
package ge.myvideo.tv.Leanback.fragments;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

final class NewsGeCardImageTarget extends SimpleTarget<GlideDrawable> {
    final NewsGeFragment fragment;

    NewsGeCardImageTarget(NewsGeFragment fragment, int width, int height) {
        super(width, height);
        this.fragment = fragment;
    }

    @Override
    public final void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        GlideDrawable drawable = resource;
        new StringBuilder("details overview card image url ready: ").append(drawable);
        // set card image drawable
        fragment.overviewRow.setImageDrawable(drawable);
        // Notifies every row from 0 to the adapter's size, not only the row holding the overview,
        // so all of them are rebound.
        fragment.rowsAdapter.notifyArrayItemRangeChanged(0, fragment.rowsAdapter.size());
    }
}
