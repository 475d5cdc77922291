/*
 * Routes clicks in a NewsGeFragment by item type. A KeyValuePair starts
 * MoviePlayerActivityPrototype with the pair's value as the URL and the news title. A LabelPair
 * opens SlideShowActivity over the news images at the clicked item's position, and other items are
 * ignored.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.ArrayObjectAdapter;

import ge.myvideo.tv.Leanback.activities.MoviePlayerActivityPrototype;
import ge.myvideo.tv.Leanback.activities.SlideShowActivity;
import ge.myvideo.tv.library.model2.KeyValuePair;
import ge.myvideo.tv.library.model2.LabelPair;

final class NewsGeItemClickListener implements OnItemViewClickedListener {
    final NewsGeFragment fragment;

    private NewsGeItemClickListener(NewsGeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    NewsGeItemClickListener(NewsGeFragment fragment, byte b) {
        this(fragment);
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof KeyValuePair) {
            MoviePlayerActivityPrototype.startWithUrl(fragment.getActivity(), ((KeyValuePair) item).getValue(), fragment.news.getTitle());
        }
        if (item instanceof LabelPair) {
            // row must be a ListRow whose adapter is an ArrayObjectAdapter, or the casts throw. The position found here
            // is the slideshow's start index.
            ArrayObjectAdapter listAdapter = (ArrayObjectAdapter) ((ListRow) row).getAdapter();
            // indexOf gives -1 when the item is not in this row's adapter, and -1 is then passed
            // on as the start index.
            int position = listAdapter.indexOf(item);
            SlideShowActivity.start(fragment.getActivity(), position, fragment.news.getImages());
        }
    }
}
