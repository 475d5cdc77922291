/*
 * Searches videos and plays the one clicked. Results come from getUrl(28) with the query appended,
 * and suggestions come from getUrl(33) with the query formatted in. A clicked suggestion string
 * starts a new search.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import ge.myvideo.tv.Leanback.activities.VideoPlayerActivity;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.ApiRequester;

public class SearchVideosFragment extends BaseSearchFragment {

    @Override
    public final void doSearch(String query) {
        // The base search step runs first, then the results request goes to
        // SearchVideosJsonCallback.
        super.doSearch(query);
        ApiRequester.request(
                TvApplication.getUrl(28) + encodeQuery(query),
                2,
                3600,
                new SearchVideosJsonCallback(this));
    }


    @Override
    public final void requestSuggestions(final String query) {
        super.requestSuggestions(query);
        // The query is inserted with String.format, so getUrl(33) must contain a format
        // placeholder for it.
        ApiRequester.request(
                String.format(TvApplication.getUrl(33),
                encodeQuery(query)), 1,
                3600,
                new SearchVideosStringCallback(this));

    }


    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof VideoDetails) {
            VideoDetails video = (VideoDetails) item;
            VideoPlayerActivity.start(getActivity(), video.videoId);
        }
        // A suggestion turns suggestions off, clears old results, shows its text as the title and
        // searches for it.
        if (item instanceof String) {
            suggestionsEnabled = false;
            resultsAdapter.clear();
            setTitle((String) item);
            doSearch((String) item);
        }
    }
}
