/*
 * Shows video search results from a JSON object. Its "videos" array is parsed into VideoDetails
 * and placed in a new suggestions adapter under the result header. That row then becomes the only
 * row in resultsAdapter.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import az.myvideo.tv.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.ResponseCallback;

final class SearchVideosJsonCallback implements ResponseCallback {

	@Override
	public void onResponse(Object object) {
		final JSONObject json = (JSONObject) object;
		// An empty object clears the previous suggestions when they exist. Any response with an
		// "error" key leaves the screen as it was.
		if (json.length() == 0 && fragment.suggestionsAdapter != null) {
			fragment.suggestionsAdapter.clear();
		} else if (!json.has("error")) {
			fragment.suggestionsAdapter = new ArrayObjectAdapter(fragment.presenterSelector);
			HeaderItem header = new HeaderItem(fragment.getString(R.string.result));
			final JSONArray array = json.optJSONArray("videos");
			// A missing "videos" array produces an empty result row.
			for (int i = 0; array != null && i < array.length(); i++) {
				try {
					VideoDetails vm = VideoDetails.parse(array.getJSONObject(i));
					fragment.suggestionsAdapter.add(vm);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			fragment.listRow = new ListRow(header, fragment.suggestionsAdapter);
			fragment.resultsAdapter.clear();
			fragment.resultsAdapter.add(fragment.listRow);
		}
	}

	final SearchVideosFragment fragment;

	SearchVideosJsonCallback(final SearchVideosFragment fragment) {
		this.fragment = fragment;
	}
}
