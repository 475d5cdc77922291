/*
 * Appends one page of personal items to a FollowPageRow. Each "data" entry is parsed as a Movie or
 * a VideoDetails, according to the row's dataTemplate. The parsed items go after the row's
 * existing items, followUrl is updated for the next page, and headers are shown again.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ge.myvideo.tv.Leanback.CustomClasses.FollowPageRow;
import ge.myvideo.tv.library.model.Movie;
import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.ResponseCallback;

final class PersonalRowLoader implements ResponseCallback {

	@Override
	public void onResponse(Object result) {
		final JSONObject response = (JSONObject) result;
		final List<Object> list = new ArrayList<>();
		final JSONArray array = response.optJSONArray("data");
		for (int i = 0; i < array.length(); i++) {
			try {
				// An entry is skipped when dataTemplate is neither "movie" nor "video", or when
				// the entry fails to parse.
				switch (config.dataTemplate) {
					case "movie":
						list.add(Movie.fromJson(array.getJSONObject(i)));
						break;
					case "video":
						list.add(VideoDetails.parse(array.getJSONObject(i)));
						break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		final ArrayObjectAdapter adapter = (ArrayObjectAdapter) config.getAdapter();
		// For example, with 20 items already present and 10 parsed, the new items go in at index
		// 20 and the range 20 to 29 is reported.
		int start = adapter.size();
		adapter.addAll(start, list);
		adapter.notifyArrayItemRangeChanged(start, list.size());
		try {
			config.followUrl = response.getString("follow_url");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		fragment.headersHidden = false;
	}

	final PersonalBrowserFragment fragment;

	final FollowPageRow config;

	PersonalRowLoader(final PersonalBrowserFragment fragment, final FollowPageRow config) {
		this.fragment = fragment;
		this.config = config;
	}
}
