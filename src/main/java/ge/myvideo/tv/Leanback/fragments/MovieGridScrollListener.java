/*
 * Asks the MovieGridFragment for the next page when the selected item is among the last eight
 * entries of its movies list.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

final class MovieGridScrollListener implements OnItemViewSelectedListener {
    final MovieGridFragment fragment;

    private MovieGridScrollListener(MovieGridFragment fragment) {
        this.fragment = fragment;
    }

    MovieGridScrollListener(MovieGridFragment fragment, byte b) {
        this(fragment);
    }

    @Override
    public final void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                             RowPresenter.ViewHolder rowViewHolder, Row row) {
        // With 50 movies the threshold is 41, so indices 42 to 49 trigger; an item not in the list
        // gives -1, which passes only while fewer than 8 movies are held.
        if(fragment.movies.indexOf(item) > fragment.movies.size() - 9) {
            if(!fragment.loading) {
                // The current size is passed as the offset, and nothing is requested while loading
                // is set.
                fragment.loadPage(fragment.movies.size());
            }
        }
    }
}
