/*
 * Handles the reply to a video favourite toggle: when status is ok it flips the fragment's
 * favourite flag and then calls toggleFavourite; other replies change neither.
 */
package ge.myvideo.tv.Leanback.fragments;

import org.json.JSONObject;

import ge.myvideo.tv.library.network.ResponseCallback;

final class VideoPlayerStatusCallback implements ResponseCallback {
    final VideoPlayerFragment fragment;

    VideoPlayerStatusCallback(VideoPlayerFragment videoPlayerFragment) {
        fragment = videoPlayerFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        if (((JSONObject) obj).optString("status").equals("ok")) {
            fragment.favourite = !fragment.favourite;
            fragment.toggleFavourite();
        }
    }
}
