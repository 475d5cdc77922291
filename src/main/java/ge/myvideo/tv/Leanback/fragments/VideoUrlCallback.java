/*
 * Receives the resolved stream for the player: it stores the reply's file value as streamUrl,
 * passes it to the player activity's onLabelChanged, and refreshes the play action. A reply
 * without a file string throws at getString, so the exception is logged and none of these steps
 * run.
 */
package ge.myvideo.tv.Leanback.fragments;

import org.json.JSONException;
import org.json.JSONObject;

import ge.myvideo.tv.library.network.ResponseCallback;

final class VideoUrlCallback implements ResponseCallback {
    final VideoPlayerFragment fragment;

    VideoUrlCallback(VideoPlayerFragment videoPlayerFragment) {
        fragment = videoPlayerFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        try {
            fragment.streamUrl = jSONObject.getString("file");
            fragment.getPlayerActivity().onLabelChanged(fragment.streamUrl);
            fragment.notifyPrimaryActionChanged(fragment.playAction);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
