/*
 * Takes a string response and passes it to the caller's ResponseCallback.
 */
package ge.myvideo.tv.library.network;

import com.android.volley.Response;

final class StringResponseListener implements Response.Listener<Object> {
	@Override
	public final void onResponse(final Object response) 
	{
		// ApiRequester pairs this listener only with StringCommonRequest, whose responses are
		// String, so the cast holds.
		final String data = (String)response;
		callback.onResponse(data);
	}

	StringResponseListener(Integer key, int cacheTime,
			ResponseCallback<Object> callback)
	{
		this.key = key;
		this.cacheTime = cacheTime;
		this.callback = callback;
	}
	
	final Integer key;
	final int cacheTime;
	final ResponseCallback<Object> callback;
}
