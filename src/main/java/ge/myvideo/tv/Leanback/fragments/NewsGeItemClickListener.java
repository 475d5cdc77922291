package ge.myvideo.tv.Leanback.fragments;

import android.support.v17.leanback.widget.bo;
import android.support.v17.leanback.widget.cc;
import android.support.v17.leanback.widget.db;
import android.support.v17.leanback.widget.dk;
import android.support.v17.leanback.widget.dp;
import android.support.v17.leanback.widget.i;

import ge.myvideo.tv.Leanback.activities.MoviePlayerActivityPrototype;
import ge.myvideo.tv.Leanback.activities.SlideShowActivity;
import ge.myvideo.tv.library.model2.KeyValuePair;
import ge.myvideo.tv.library.model2.LabelPair;

/**
 * Plays video entries and opens photo entries in a slideshow at their position in the row.
 */
final class NewsGeItemClickListener implements cc {
    final NewsGeFragment fragment;

    private NewsGeItemClickListener(NewsGeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is unused. It only selects this constructor over the private one.
     */
    NewsGeItemClickListener(NewsGeFragment fragment, byte b) {
        this(fragment);
    }

    @Override
    public final void a(db itemViewHolder, Object item,
                              dp rowViewHolder, dk row) {
        // The two checks are independent, not else-if, so an item of both types would trigger
        // both.
        if (item instanceof KeyValuePair) {
            MoviePlayerActivityPrototype.startWithUrl(fragment.getActivity(), ((KeyValuePair) item).getValue(), fragment.news.getTitle());
        }
        if (item instanceof LabelPair) {
            // row must be a bo whose adapter is an i, or the casts throw. The position found here
            // is the slideshow's start index.
            i listAdapter = (i) ((bo) row).a();
            int position = listAdapter.a(item);
            SlideShowActivity.start(fragment.getActivity(), position, fragment.news.getPhotos());
        }
    }
}
