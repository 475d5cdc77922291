/*
 * Volley JSON array request with no request body that sends the app-wide headers from
 * RequestHeaders.
 */
package ge.myvideo.tv.library.network;

import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import ge.myvideo.tv.library.core.RequestHeaders;

final class JsonArrayCommonRequest
extends JsonArrayRequest
{
	/**
	 * Volley calls this when it sends the request, so the headers reflect RequestHeaders at that
	 * moment, retries included.
	 */
	@Override
	public final Map<String, String> getHeaders() 
	{
		return RequestHeaders.getHeaders();
	}

	JsonArrayCommonRequest(String url,
			Response.Listener responseListener, Response.ErrorListener errorListener) 
	{
		super(url, responseListener, errorListener);
	}
}
