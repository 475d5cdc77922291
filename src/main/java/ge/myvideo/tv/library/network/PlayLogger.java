package ge.myvideo.tv.library.network;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import ge.myvideo.tv.library.utils.ServerClock;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.UserSession;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Sends a play log entry to the server.
 */
public final class PlayLogger 
{
	/**
	 * {@code String} sent as {@code log_version} with each log.
	 */
	protected static String deviceId;

	/**
	 * {@code WifiInfo} object to read wifi-specific info.. {@code Mac, SSID...}
	 */
	protected static WifiInfo wifiInfo;


	/**
	 * Builds the record and queues its POST right away. sendLog must run first so that wifiInfo is
	 * set.
	 */
	private PlayLogger(boolean isLive, String note, String channel, String server, Date now) 
	{
		this.logClient  = "1";
		this.logType    = "2";
		this.userId     = String.valueOf(UserSession.getUserId());
		this.note       = note;
		this.channel    = channel;
		this.server     = server;
		// A null time falls back to server time. The date is formatted in the default time zone.
		this.playDate   = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now == null ? ServerClock.getServerTime() : now);
		this.isLive     = isLive ? "1" : "0";
		this.macAddress = wifiInfo.getMacAddress();
		// A null SSID is sent as "ethernet".
		this.ssid    	= wifiInfo.getSSID() != null ? wifiInfo.getSSID() : "ethernet";
		
		// The request reads this instance's fields when it builds the POST body.
		TvApplication.getRequestQueue().add(new PlayLogRequest(this, TvApplication.getUrl(15), new LogResponseListener(this)));
	}
	
	/**
	 * creates {@code PlayLogger} object
	 */
	public static void sendLog(boolean isLive, String note, String channel, String server, Date now)
	{
		// The connection info is read on every call; the version name is read on the first call,
		// cached in a static field and reused by every later log.
		wifiInfo = ((WifiManager)TvApplication.getAppContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
		if(deviceId == null) deviceId = TvApplication.getVersionName();

		new PlayLogger(isLive, note, channel, server, now);
	}
	
	final String logClient;
	final String logType;
	final String userId;
	final String note;
	final String channel;
	final String server;
	final String playDate;
	final String isLive;
	final String macAddress;
	final String ssid;
}
