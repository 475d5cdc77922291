/*
 * Callback that signals whether a load succeeded or failed.
 */
package ge.myvideo.tv.library.model;

public interface LoadCallback {
    void onSuccess();
    void onFailure();
}
