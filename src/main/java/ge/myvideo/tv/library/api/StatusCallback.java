package ge.myvideo.tv.library.api;

/**
 * Callback for status requests.
 */
public interface StatusCallback {
	/**
	 * @param success true when the response reported {@code "status":"ok"};
	 *                false otherwise.
	 * @param message message from the response, or empty string if absent.
	 */
	void onStatus(boolean success, String message);
}
