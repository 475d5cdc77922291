/*
 * Volley JSON object request with no request body that sends the app-wide headers from
 * RequestHeaders.
 */
package ge.myvideo.tv.library.network;

import java.util.Map;

import com.android.volley.Response;

import ge.myvideo.tv.library.core.RequestHeaders;

final class JsonObjectCommonRequest extends com.android.volley.toolbox.JsonObjectRequest 
{

	JsonObjectCommonRequest(String url,
			Response.Listener responseListener,
			Response.ErrorListener errorListener) 
	{
		super(url, responseListener, errorListener);
	}
	
	/**
	 * Volley calls this when it sends the request, so the headers reflect RequestHeaders at that
	 * moment, retries included.
	 */
	@Override
	public final Map<String, String> getHeaders() 
	{
		return RequestHeaders.getHeaders();
	}
}
