/*
 * Appends one page of videos to a FollowPageRow. The "videos" array is parsed into VideoDetails
 * and added after the row's existing items. The row's followUrl is then set from pager.follow_url
 * for the next page.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ge.myvideo.tv.Leanback.CustomClasses.FollowPageRow;
import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.ResponseCallback;

final class VideoBrowseCallback implements ResponseCallback {

	@Override
	public void onResponse(Object result) {
		final JSONObject json = (JSONObject) result;
		// Headers are shown again before either branch runs, so this also happens for error
		// responses.
		fragment.headersHidden = false;
		if (json.has("error")) {
			// An error response empties followUrl and appends nothing.
			config.followUrl = "";
		} else {
			final List<VideoDetails> list = new ArrayList<>();
			final JSONArray array = json.optJSONArray("videos");
			for (int i = 0; i < array.length(); i++) {
				try {
					list.add(VideoDetails.parse(array.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			final ArrayObjectAdapter adapter = (ArrayObjectAdapter) config.getAdapter();
			// For example, with 30 items already present and 15 parsed, the new items go in at
			// index 30 and the range 30 to 44 is reported.
			final int start = adapter.size();
			adapter.addAll(start, list);
			adapter.notifyArrayItemRangeChanged(start, list.size());
			try {
				final JSONObject pager = json.getJSONObject("pager");
				config.followUrl = pager.getString("follow_url");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	final VideoBrowserFragment fragment;

	final FollowPageRow config;

	VideoBrowseCallback(final VideoBrowserFragment fragment, final FollowPageRow config) {
		this.fragment = fragment;
		this.config = config;
	}
}
