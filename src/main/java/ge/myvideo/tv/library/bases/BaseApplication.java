/*
 * Application base that builds the process-wide objects in onCreate and hands them out through
 * static getters, whose fields stay null until onCreate has run. The subclass's setupLibraries
 * runs first, so flavor or debug values it sets feed the font manager and the preferences name,
 * unless the package name forces flavor 0. After that, in order, come the Volley queue over
 * OkHttpStack, the image loader, Glide's memory setting, FontManager, the preferences, CoreSetup
 * and the analytics tracker, and last a high-performance Wi-Fi lock is acquired.
 */
package ge.myvideo.tv.library.bases;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import ge.myvideo.tv.library.core.CoreSetup;
import ge.myvideo.tv.library.core.FontManager;
import ge.myvideo.tv.library.network.BitmapCache;

public abstract class BaseApplication extends Application {
	protected int flavor = 1;
	protected boolean debug = false;
	protected static RequestQueue requestQueue;
	protected static ImageLoader imageLoader;
	protected static Context appContext;
	protected static FontManager resourceProvider;
	protected static SharedPreferences preferences;
	private Tracker tracker;
	
	protected abstract void setupLibraries();
	
	public final synchronized Tracker getTracker() {
		return tracker;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		setupLibraries();
		
		appContext = getApplicationContext();
		requestQueue = Volley.newRequestQueue(appContext.getApplicationContext(), new OkHttpStack());
		imageLoader = new ImageLoader(requestQueue, new BitmapCache());
		Glide.get(appContext).setMemoryCategory(MemoryCategory.HIGH);
		// Flavor is 0 for that package name and otherwise keeps its current value, 1 unless a
		// subclass changed it.
		if (appContext.getPackageName().equals("az.myvideo.tv")) flavor = 0;
		resourceProvider = new FontManager(flavor, debug, appContext);
		
		// Example: flavor 1 and debug false give the name "1myvideotvfalse", so each flavor and
		// debug pair keeps its own preferences file.
		String preferencesName = flavor + "myvideotv" + debug;
		preferences = appContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
		
		CoreSetup.init();
		
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
		tracker = analytics.newTracker("UA-XXXXXXXX-X");

		WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// The lock keeps Wi-Fi in full high-performance mode while it is held.
		wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "LockTag").acquire();
	}

	public static RequestQueue getRequestQueue() {
		return requestQueue;
	}
	
	public static ImageLoader getImageLoader() {
		return imageLoader;
	}
	
	public static Context getAppContext() {
		return appContext;
	}
	
	public static String getUrl(int resource) {
		return resourceProvider.getUrl(resource);
	}
	
	public static Typeface getTypeface(int resource) {
		return resourceProvider.getTypeface(resource);
	}
	
	public static SharedPreferences getPreferences() {
		return preferences;
	}
	
	/**
	 * Returns null when the package manager cannot find this package; the two version getters
	 * check for that and fall back to an empty name and 0.
	 */
	private static PackageInfo getPackageInfo() {
		PackageInfo pi = null;
	    try {
	        pi = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
	    } catch (PackageManager.NameNotFoundException e) {
	    }

	    return pi;
	}
	
	public static String getVersionName() {
		return (getPackageInfo() != null) ? getPackageInfo().versionName : "";
	}
	
	public static Integer getVersionCode() {
		return (getPackageInfo() != null) ? getPackageInfo().versionCode : 0;
	}

	/**
	 * Request errors that are not retried end here; subclasses react to them.
	 */
	public void onVolleyError(VolleyError error) {
	}
}
