/*
 * Passes a string response to the UrlCallback, or calls onFailure on the LoadCallback fallback
 * when the requester delivers null.
 */
package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.model.LoadCallback;
import ge.myvideo.tv.library.network.ResponseCallback;

final class StringOrFallbackResponse implements ResponseCallback {

	final UrlCallback callback;
	final LoadCallback fallback;

	StringOrFallbackResponse(UrlCallback callback, LoadCallback fallback) {
		this.callback = callback;
		this.fallback = fallback;
	}

	@Override
	public final void onResponse(Object response) {
		if (response != null) {
			// The cast requires the requester to deliver a String for this request.
			callback.onUrl((String) response);
		} else {
			fallback.onFailure();
		}
	}

}
