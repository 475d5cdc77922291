package ge.myvideo.tv.library.api;

import java.util.List;

/**
 * Callback for {@link HistoryApi#getUserHistory}. {@code history} is a list
 * of either {@link ge.myvideo.tv.library.model2.ContentItem} or
 * {@link ge.myvideo.tv.library.model2.ContentRecord} objects, dispatched by
 * whether each {@code data} entry contains an {@code additional_info} field.
 */
public interface HistoryCallback {
    /**
     * @param history mixed list of ContentItem and ContentRecord objects.
     */
    void onHistory(List<?> history);
}
