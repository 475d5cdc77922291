/*
 * Handles the CDN request that a stream-URL fetch starts, and passes its url field to the callback
 * held by the StreamUrlResponse that started it. A response without url delivers nothing.
 */
package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.network.ResponseCallback;

import org.json.JSONObject;

final class CdnUrlResponse implements ResponseCallback {

	final StreamUrlResponse parent;

	CdnUrlResponse(StreamUrlResponse parent) {
		this.parent = parent;
	}

	@Override
	public final void onResponse(Object response) {
		JSONObject reqObj = (JSONObject) response;
		if (reqObj.has("url")) {
			parent.callback.onStreamUrl(reqObj.optString("url"));
		}
	}
}
