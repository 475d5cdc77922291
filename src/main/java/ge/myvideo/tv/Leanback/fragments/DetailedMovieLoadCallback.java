/*
 * Receives loaded movie details and builds the detail screen from them: it stores the movie on the
 * fragment, logs an open event with the title, refreshes the header, attaches the rows adapter and
 * click handler, then fills the rows.
 */
package ge.myvideo.tv.Leanback.fragments;

import ge.myvideo.tv.library.api.MediaDetailsCallback;
import ge.myvideo.tv.library.utils.ActionType;
import ge.myvideo.tv.library.utils.AnalyticsCategory;
import ge.myvideo.tv.library.utils.EventTracker;
import ge.myvideo.tv.library.model.Movie;

final class DetailedMovieLoadCallback implements MediaDetailsCallback {
    final DetailedMovieFragment fragment;

    DetailedMovieLoadCallback(DetailedMovieFragment detailedMovieFragment) {
        fragment = detailedMovieFragment;
    }

    @Override
    public final void onMediaDetails(Movie movie) {
        // Stored first because MovieRowClickListener and the like, dislike and favourite callbacks
        // read fragment.movie.
        fragment.movie = movie;
        EventTracker.sendEvent(AnalyticsCategory.MOVIE, ActionType.OPEN, movie.title);
        fragment.updateHeader();
        fragment.setRowsAdapter(fragment.rowsAdapter);
        fragment.setItemClickListener(new MovieRowClickListener(fragment, (byte) 0));
        fragment.populateRows();
    }
}
