package ge.myvideo.tv.library.api;

/**
 * Callback for {@link MediaLoader#fetchStreamUrl}. Delivers the final
 * playback URL — either the direct URL or the one resolved through the CDN
 * request.
 */
public interface StreamUrlCallback {
	/**
	 * @param url final playable URL.
	 */
	void onStreamUrl(String url);
}
