package ge.myvideo.tv.library.api;

/** Callback receiving a single string response (e.g. category endpoint). */
public interface UrlCallback {
	/**
	 * @param url the response body.
	 */
	void onUrl(String url);
}
