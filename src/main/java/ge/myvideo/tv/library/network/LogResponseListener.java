/*
 * Volley success listener for play log posts that does nothing with the server response.
 */
package ge.myvideo.tv.library.network;

import com.android.volley.Response;

final class LogResponseListener implements Response.Listener<Object>
{
	final PlayLogger logger;

	LogResponseListener(PlayLogger logger) 
	{
		this.logger = logger;
	}

	@Override
	public final void onResponse(Object unused) 
	{

	}
}
