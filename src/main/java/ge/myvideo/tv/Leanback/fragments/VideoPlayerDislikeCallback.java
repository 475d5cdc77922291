/*
 * Handles the reply to a video dislike request. No status field is checked: every reply flips the
 * fragment's nextEnabled, sends DISLIKE when it becomes true and UNDISLIKE otherwise, and clears
 * prevEnabled when nextEnabled is now true. The reply's likes and dislikes counts, 0 when missing,
 * go to VideoPlayerFragment.access$000.
 */
package ge.myvideo.tv.Leanback.fragments;

import org.json.JSONObject;

import ge.myvideo.tv.library.utils.ActionType;
import ge.myvideo.tv.library.utils.AnalyticsCategory;
import ge.myvideo.tv.library.utils.EventTracker;
import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.ResponseCallback;

final class VideoPlayerDislikeCallback implements ResponseCallback {
    final VideoPlayerFragment fragment;

    VideoPlayerDislikeCallback(VideoPlayerFragment videoPlayerFragment) {
        fragment = videoPlayerFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        fragment.nextEnabled = !fragment.nextEnabled;
        EventTracker.sendEvent(AnalyticsCategory.VIDEO, fragment.nextEnabled ? ActionType.DISLIKE : ActionType.UNDISLIKE, ((VideoDetails) fragment.rowItem).videoId);
        if (fragment.nextEnabled) {
            fragment.prevEnabled = false;
        }
        VideoPlayerFragment.access$000(fragment, jSONObject.optInt("likes"), jSONObject.optInt("dislikes"));
    }
}
