/*
 * Handles the reply to a movie dislike toggle, acting only when action_status is 2. It flips
 * userHasDisliked, sends DISLIKE or UNDISLIKE by the new value, and clears userHasLiked, so the
 * like and dislike flags are not both set after it runs.
 */
package ge.myvideo.tv.Leanback.fragments;

import org.json.JSONObject;

import ge.myvideo.tv.library.utils.ActionType;
import ge.myvideo.tv.library.utils.AnalyticsCategory;
import ge.myvideo.tv.library.utils.EventTracker;
import ge.myvideo.tv.library.network.ResponseCallback;

final class MovieDislikeCallback implements ResponseCallback {
    final DetailedMovieFragment fragment;

    MovieDislikeCallback(DetailedMovieFragment detailedMovieFragment) {
        fragment = detailedMovieFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        if (jSONObject.optInt("action_status") == 2) {
            fragment.movie.userHasDisliked = !fragment.movie.userHasDisliked;
            EventTracker.sendEvent(AnalyticsCategory.MOVIE, fragment.movie.userHasDisliked ? ActionType.DISLIKE : ActionType.UNDISLIKE, fragment.movie.id);
            if (fragment.movie.userHasLiked) {
                fragment.movie.userHasLiked = false;
            }
            // optInt yields 0 for a missing count, so the row is updated with 0 in that case.
            fragment.updateRowPosition(jSONObject.optInt("likes"), jSONObject.optInt("dislikes"));
        }
    }
}
