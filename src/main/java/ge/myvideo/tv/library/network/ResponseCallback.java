/*
 * Delivers request results to callers; ApiRequester's listeners pass it a JSONArray, JSONObject or
 * String.
 */
package ge.myvideo.tv.library.network;

public interface ResponseCallback<T> {
    void onResponse(T response);
}
