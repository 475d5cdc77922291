package ge.myvideo.tv.Leanback.fragments;

import com.bumptech.glide.d.d.b.b_2;
import com.bumptech.glide.g.a.d;
import com.bumptech.glide.g.b.g;

/**
 * Image target of the given width and height. The loaded drawable goes onto the overview row.
 */
final class NewsGeCardImageTarget extends g {
    final NewsGeFragment fragment;

    NewsGeCardImageTarget(NewsGeFragment fragment, int width, int height) {
        super(width, height);
        this.fragment = fragment;
    }

    @Override
    public final void a(Object resource, d glideAnimation) {
        // The resource must be a b_2, or the cast throws ClassCastException.
        b_2 drawable = (b_2) resource;
        new StringBuilder("details overview card image url ready: ").append(drawable);
        // set card image drawable
        fragment.overviewRow.a(drawable);
        fragment.rowsAdapter.a(0, fragment.rowsAdapter.a());
    }
}
