/*
 * Resolves a stream URL. A direct file address is delivered at once, while a cdn response starts a
 * second request whose handler reports through this object's callback.
 */
package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.network.ApiRequester;
import ge.myvideo.tv.library.network.ResponseCallback;

import org.json.JSONObject;

final class StreamUrlResponse implements ResponseCallback {

	final StreamUrlCallback callback;

	StreamUrlResponse(StreamUrlCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(Object response) {
		JSONObject reqObj = (JSONObject) response;
		// A missing or false cdn flag takes the direct path and delivers file as the URL.
		if (reqObj.optBoolean("cdn")) {
			ApiRequester.request(reqObj.optString("file"), 2, 3600, new CdnUrlResponse(this));
		} else {
			callback.onStreamUrl(reqObj.optString("file"));
		}
	}
}
