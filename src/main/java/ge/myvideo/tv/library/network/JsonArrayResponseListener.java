/*
 * Takes the parsed body of a JSON array request and passes it, as a JSONArray, to the caller's
 * ResponseCallback.
 */
package ge.myvideo.tv.library.network;

import com.android.volley.Response;

import org.json.JSONArray;

final class JsonArrayResponseListener implements Response.Listener<Object> 
{
	@Override
	public final void onResponse(final Object response) 
	{
		// ApiRequester pairs this listener only with JsonArrayCommonRequest, whose responses are
		// JSONArray, so the cast holds.
		final JSONArray data = (JSONArray) response;
		callback.onResponse(data);
	}

	JsonArrayResponseListener(Integer key, int cacheTime,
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
