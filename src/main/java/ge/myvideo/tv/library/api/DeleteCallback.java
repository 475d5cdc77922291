package ge.myvideo.tv.library.api;

/**
 * Callback for {@link HistoryApi#deleteFromHistory}. {@code success} is the
 * boolean {@code status} field of the server's JSON response.
 */
public interface DeleteCallback {
    /**
     * @param success {@code true} when the server confirmed deletion.
     */
    void onDeleted(boolean success);
}
