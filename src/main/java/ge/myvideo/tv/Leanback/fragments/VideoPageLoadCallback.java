/*
 * Consumes one page of grid videos. When the reply has a pager, it stores the next-page URL,
 * parses each video, adds it to the adapter at once and to fragment.videos after the loop, bumps
 * currentPage, clears isLoading and shows the grid. Whatever the reply, a VideoPageShowRunnable is
 * posted on the grid to show the fragment's root view 100 ms later.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.ResponseCallback;

final class VideoPageLoadCallback implements ResponseCallback {
    final VideoGridFragment fragment;
    final int page;

    VideoPageLoadCallback(VideoGridFragment videoGridFragment, int i) {
        fragment = videoGridFragment;
        page = i;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        if (jSONObject.has("pager")) {
            fragment.url = jSONObject.optJSONObject("pager").optString("next");
            JSONArray videoJson = jSONObject.optJSONArray("videos");
            List arrayList = new ArrayList<>();
            for (int i = 0; i < videoJson.length(); i++) {
                try {
                    VideoDetails details = VideoDetails.parse(videoJson.getJSONObject(i));
                    arrayList.add(details);
                    fragment.adapter.add(details);
                } catch (JSONException e) {
                    // A video that fails to parse is logged and skipped, so the remaining items of
                    // the page still load.
                    e.printStackTrace();
                }
            }
            fragment.videos.addAll(arrayList);
            fragment.currentPage++;
            // a page holds 20 items starting at the requested offset
            fragment.adapter.notifyArrayItemRangeChanged(page, 20);
            // Cleared only on a reply with a pager; any other reply leaves isLoading as it was,
            // and if it was set, VideoGridScrollListener requests no further pages.
            fragment.isLoading = false;
            if (fragment.getGrid() != null) {
                fragment.getGrid().setVisibility(View.VISIBLE);
            }
        }
        if (fragment.getGrid() != null) {
            fragment.getGrid().postDelayed(new VideoPageShowRunnable(this), 100L);
        }
    }
}
