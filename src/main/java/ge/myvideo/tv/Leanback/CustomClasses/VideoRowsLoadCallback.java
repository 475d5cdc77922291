/*
 * Handles the response for the next page of a paging row. It adds the parsed videos to the
 * fragment's shared rowsAdapter and notifies the range. It then stores the new follow url on the
 * row and asks the fragment to create or update its page row. Only a "video" template with a data
 * array is handled. Any other response changes nothing.
 */
package ge.myvideo.tv.Leanback.CustomClasses;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.ResponseCallback;

final class VideoRowsLoadCallback implements ResponseCallback {

    final CustomRowsFragment fragment;
    /**
     * The row whose next page was requested. Its followUrl is replaced by each response this
     * callback handles.
     */
    final FollowPageRow pagingRow;

    VideoRowsLoadCallback(CustomRowsFragment fragment, FollowPageRow row) {
        super();
        this.fragment = fragment;
        pagingRow = row;
    }

    @Override
    public final void onResponse(Object response) {

        JSONObject json = (JSONObject) response;
        // Size before appending, for example 10 existing and 5 new items lead to
        // notifyArrayItemRangeChanged(10, 5).
        int oldSize = fragment.rowsAdapter.size();
        JSONArray array = json.optJSONArray("data");
        if (json.optString("data_template").equals("video")) {
            if (array != null) {
                // An item that fails to parse is printed and skipped, and the loop goes on with
                // the rest.
                for (int i = 0; i < array.length(); ++i) {
                    try {
                        VideoDetails videoDetails = VideoDetails.parse(array.getJSONObject(i));
                        fragment.rowsAdapter.add(videoDetails);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                fragment.rowsAdapter.notifyArrayItemRangeChanged(oldSize, array.length());

                JSONObject pager = json.optJSONObject("pager");
                // With no pager object, followUrl becomes the empty string. Otherwise it takes the
                // pager's follow_url, which optString also turns into the empty string when
                // missing.
                pagingRow.followUrl = pager != null ? pager.optString("follow_url") : "";
                // Called only after followUrl has been updated and the items added.
                fragment.createOrUpdatePageRow();

            }
        }

    }
}
