package ge.myvideo.tv.Leanback.fragments;

import android.support.v17.leanback.widget.cd;
import android.support.v17.leanback.widget.db;
import android.support.v17.leanback.widget.dk;
import android.support.v17.leanback.widget.dp;

final class MovieGridScrollListener implements cd {
    final MovieGridFragment fragment;

    private MovieGridScrollListener(MovieGridFragment fragment) {
        this.fragment = fragment;
    }

    MovieGridScrollListener(MovieGridFragment fragment, byte b) {
        this(fragment);
    }

    @Override
    public final void a_(db itemViewHolder, Object item,
                             dp rowViewHolder, dk row) {
        // Fires when the selected item is among the last eight. With 40 movies, indexes 32 to 39
        // qualify. With fewer than 8 movies, even an item not in the list (index -1) qualifies.
        if(fragment.movies.indexOf(item) > fragment.movies.size() - 9) {
            // The loading flag blocks a second request. The current size is passed on.
            if(!fragment.loading) {
                MovieGridFragment.access$100(fragment, fragment.movies.size());
            }
        }
    }
}
