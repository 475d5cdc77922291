/*
 * POST request that returns the body as a String and sends the app-wide headers plus one form
 * parameter, "mac".
 */
package ge.myvideo.tv.library.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import ge.myvideo.tv.library.core.RequestHeaders;

import java.util.HashMap;
import java.util.Map;

final class StringCommonRequest extends StringRequest 
{

	@Override
	protected final Map<String, String> getParams() 
	{
		// Post params to be sent to the server
		final Map<String, String> params = new HashMap<String, String>();
		// The MAC is read each time Volley builds the body, so retries read the interfaces again;
		// it is "" when neither interface gives an address.
		params.put("mac", MacAddressReader.getMacAddress());

		return params;
	}

	@Override
	public final Map<String, String> getHeaders() 
	{
		// Read at send time, so the headers follow the current state of RequestHeaders.
		return RequestHeaders.getHeaders();
	}

	StringCommonRequest(String url, Response.Listener responseListener,
			Response.ErrorListener errorListener) 
	{
		super(Method.POST, url, responseListener, errorListener);
	}

}
