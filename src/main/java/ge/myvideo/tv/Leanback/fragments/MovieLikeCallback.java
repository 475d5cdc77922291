/*
 * Handles the reply to a movie like toggle, acting only when action_status is 1. It flips
 * userHasLiked, sends LIKE or UNLIKE by the new value, and clears userHasDisliked, so the like and
 * dislike flags are not both set after it runs.
 */
package ge.myvideo.tv.Leanback.fragments;

import org.json.JSONObject;

import ge.myvideo.tv.library.utils.ActionType;
import ge.myvideo.tv.library.utils.AnalyticsCategory;
import ge.myvideo.tv.library.utils.EventTracker;
import ge.myvideo.tv.library.network.ResponseCallback;

final class MovieLikeCallback implements ResponseCallback {
    final DetailedMovieFragment fragment;

    MovieLikeCallback(DetailedMovieFragment detailedMovieFragment) {
        fragment = detailedMovieFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        if (jSONObject.optInt("action_status") == 1) {
            fragment.movie.userHasLiked = fragment.movie.userHasLiked ? false : true;
            EventTracker.sendEvent(AnalyticsCategory.MOVIE, fragment.movie.userHasLiked ? ActionType.LIKE : ActionType.UNLIKE, fragment.movie.id);
            if (fragment.movie.userHasDisliked) {
                fragment.movie.userHasDisliked = false;
            }
            // optInt yields 0 for a missing count, so the row is updated with 0 in that case.
            fragment.updateRowPosition(jSONObject.optInt("likes"), jSONObject.optInt("dislikes"));
        }
    }
}
