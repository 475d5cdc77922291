package ge.myvideo.tv.library.api;

/**
 * Callback for raw-string endpoints (e.g. config).
 */
public interface StringCallback {
	/**
	 * @param result the full response body as a string.
	 */
	void onResult(String result);
}
