/*
 * Takes the parsed body of a JSON object request and passes it, as a JSONObject, to the caller's
 * ResponseCallback.
 */
package ge.myvideo.tv.library.network;

import com.android.volley.Response;

import org.json.JSONObject;

final class JsonObjectResponseListener implements Response.Listener<Object> 
{
	@Override
	public final void onResponse(final Object response) 
	{
		// ApiRequester pairs this listener only with JsonObjectCommonRequest, whose responses are
		// JSONObject, so the cast holds.
		final JSONObject data = (JSONObject) response;
		callback.onResponse(data);
	}

	JsonObjectResponseListener(Integer key, int cacheTime, ResponseCallback<Object> callback)
	{
		this.key = key;
		this.cacheTime = cacheTime;
		this.callback = callback;
	}
	
	final Integer key;
	final int cacheTime;
	final ResponseCallback<Object> callback;
}
