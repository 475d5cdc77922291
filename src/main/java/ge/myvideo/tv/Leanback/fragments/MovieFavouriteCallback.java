/*
 * Handles the reply to a movie favourite toggle: when status is ok it flips movie.favorite, sends
 * FAVOURITE or UNFAVOURITE by the new value, and redraws the header row's first item; any other
 * reply, or a missing status, changes nothing.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.ArrayObjectAdapter;

import org.json.JSONObject;

import ge.myvideo.tv.library.utils.ActionType;
import ge.myvideo.tv.library.utils.AnalyticsCategory;
import ge.myvideo.tv.library.utils.EventTracker;
import ge.myvideo.tv.library.network.ResponseCallback;

final class MovieFavouriteCallback implements ResponseCallback {
    final DetailedMovieFragment fragment;

    MovieFavouriteCallback(DetailedMovieFragment detailedMovieFragment) {
        fragment = detailedMovieFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        if (((JSONObject) obj).optString("status").equals("ok")) {
            fragment.movie.favorite = !fragment.movie.favorite;
            EventTracker.sendEvent(AnalyticsCategory.MOVIE, fragment.movie.favorite ? ActionType.FAVOURITE : ActionType.UNFAVOURITE, fragment.movie.id);
            ((ArrayObjectAdapter) fragment.headerRow.getAdapter()).notifyArrayItemRangeChanged(0, 1);
        }
    }
}
