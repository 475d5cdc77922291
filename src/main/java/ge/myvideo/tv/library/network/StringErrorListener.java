package ge.myvideo.tv.library.network;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class StringErrorListener implements Response.ErrorListener {
	@Override
	public final void onErrorResponse(final VolleyError volleyError) {
		new StringBuilder("VolleyError: Cant load JSON? ").append(volleyError);
		// Errors of type NoConnectionError are retried after 2000 ms through a Handler on this thread's Looper.
		// Each retry builds new listeners, so every such error repeats this. Other errors go to
		// handleError.
		if (volleyError instanceof com.android.volley.NoConnectionError) {
			Handler handler = new Handler();
			handler.postDelayed(
					new RetryRequestTask(url, requestType, cacheTime, callback),
					2000);
		} else {
			ApiRequester.handleError(volleyError);
		}

	}

	StringErrorListener(String url, int requestType, int cacheTime,
			ResponseCallback<Object> callback) {
		this.url = url;
		this.requestType = requestType;
		this.cacheTime = cacheTime;
		this.callback = callback;
	}

	final String url;
	final int requestType;
	final int cacheTime;
	final ResponseCallback<Object> callback;
}
