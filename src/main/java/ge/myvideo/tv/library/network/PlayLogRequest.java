/*
 * POST request that sends one play log as form parameters taken from the PlayLogger that built it,
 * with a null error listener.
 */
package ge.myvideo.tv.library.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class PlayLogRequest extends StringRequest
{
	PlayLogRequest(PlayLogger logger, String url, Response.Listener responseListener) 
	{
		super(Method.POST, url, responseListener, null);
		
		this.logger = logger;
	}

	@Override
	protected final Map<String, String> getParams()
	{
		// Post params to be sent to the server
		final Map<String, String> parameters = new HashMap<String, String>();
		// Volley reads these when it builds the body, from fields fixed when the PlayLogger was
		// constructed.
		parameters.put("log_client", logger.logClient);
		parameters.put("log_type",   logger.logType);
		parameters.put("user_id",	 logger.userId);
		parameters.put("log_note", 	 logger.note);
		parameters.put("log_chan", 	 logger.channel);
		parameters.put("log_server", logger.server);
		parameters.put("log_play_date", 	 logger.playDate);
		parameters.put("log_is_live", 	  logger.isLive);
		parameters.put("log_mac", logger.macAddress);
		parameters.put("log_ssid", logger.ssid);
		// log_version carries the static deviceId, which PlayLogger.sendLog fills on its first
		// call.
		parameters.put("log_version", PlayLogger.deviceId);

		return parameters;
	}
	
	final PlayLogger logger;
}
