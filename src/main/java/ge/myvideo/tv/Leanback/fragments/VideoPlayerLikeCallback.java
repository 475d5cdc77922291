/*
 * Handles the reply to a video like request. No status field is checked: every reply flips the
 * fragment's prevEnabled, sends LIKE when it becomes true and UNLIKE otherwise, and clears
 * nextEnabled when prevEnabled is now true. The reply's likes and dislikes counts, 0 when missing,
 * go to VideoPlayerFragment.access$000.
 */
package ge.myvideo.tv.Leanback.fragments;

import org.json.JSONObject;

import ge.myvideo.tv.library.utils.ActionType;
import ge.myvideo.tv.library.utils.AnalyticsCategory;
import ge.myvideo.tv.library.utils.EventTracker;
import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.ResponseCallback;

final class VideoPlayerLikeCallback implements ResponseCallback {
    final VideoPlayerFragment fragment;

    VideoPlayerLikeCallback(VideoPlayerFragment videoPlayerFragment) {
        fragment = videoPlayerFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        fragment.prevEnabled = !fragment.prevEnabled;
        EventTracker.sendEvent(AnalyticsCategory.VIDEO, fragment.prevEnabled ? ActionType.LIKE : ActionType.UNLIKE, ((VideoDetails) fragment.rowItem).videoId);
        if (fragment.prevEnabled) {
            fragment.nextEnabled = false;
        }
        VideoPlayerFragment.access$000(fragment, jSONObject.optInt("likes"), jSONObject.optInt("dislikes"));
    }
}
