/*
 * A Volley success listener that passes the raw response body unchanged to a StringCallback.
 */
package ge.myvideo.tv.library.api;

import com.android.volley.Response;

final class StringResponseListener implements Response.Listener<String> {

	final StringCallback callback;

	StringResponseListener(StringCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(String response) {
		callback.onResult(response);
	}

}
