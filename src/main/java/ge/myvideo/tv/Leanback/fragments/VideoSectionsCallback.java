/*
 * Builds the video browser's rows from a sections response. Each "sections" entry is turned into a
 * ListRow by RowAdapterFactory and appended to rowsAdapter. The adapter is then set on the
 * fragment and the loading view is hidden.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.ListRow;

import org.json.JSONArray;
import org.json.JSONObject;

import ge.myvideo.tv.Leanback.templates.RowAdapterFactory;
import ge.myvideo.tv.library.network.ResponseCallback;

final class VideoSectionsCallback implements ResponseCallback {

	@Override
	public void onResponse(Object object) {
		final JSONObject json = (JSONObject) object;
		final JSONArray array = json.optJSONArray("sections");
		new StringBuilder("sections.length() = ").append(array.length());
		for (int i = 0; i < array.length(); i++) {
			ListRow row = RowAdapterFactory.createAdapter(array.optJSONObject(i));
			fragment.rowsAdapter.add(row);
		}
		fragment.setAdapter(fragment.rowsAdapter);
		fragment.hideLoading();
	}

	final VideoBrowserFragment fragment;

	VideoSectionsCallback(final VideoBrowserFragment fragment) {
		this.fragment = fragment;
	}
}
