/*
 * Runs movie searches by appending the encoded query to TvApplication.getUrl(29) and opens the
 * details screen of a clicked Movie, with suggestions kept off.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.os.Bundle;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import android.view.View;

import ge.myvideo.tv.Leanback.activities.MovieDetailsActivity;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.Movie;
import ge.myvideo.tv.library.network.ApiRequester;

/**
 * Searches movies and opens their details.
 */
public class SearchMoviesFragment extends BaseSearchFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Suggestions start off, and onFocusChange turns them off again whenever a view gains
        // focus.
        suggestionsEnabled = false;
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) suggestionsEnabled = false;
    }


    @Override
    public final void doSearch(String query) {
        // The response is handled by SearchMoviesLoadCallback.
        ApiRequester.request(
                TvApplication.getUrl(29) + encodeQuery(query),
                1,
                3600,
                new SearchMoviesLoadCallback(this));
    }


    @Override
    public final void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // Only Movie items open details; clicks on anything else are ignored.
        if (item instanceof Movie) {
            Movie movie = (Movie) item;
            MovieDetailsActivity.start(getActivity(), movie.id);
        }
    }
}
