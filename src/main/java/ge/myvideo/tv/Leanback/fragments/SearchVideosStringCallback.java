/*
 * Shows a JSON array of plain strings as search suggestions. They form one new row under the
 * result header, which replaces whatever row resultsAdapter held.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import az.myvideo.tv.R;

import org.json.JSONArray;

import ge.myvideo.tv.library.network.ResponseCallback;

final class SearchVideosStringCallback implements ResponseCallback {

	@Override
	public void onResponse(Object result) {
		final JSONArray array = (JSONArray) result;
		fragment.suggestionsAdapter = new ArrayObjectAdapter(fragment.presenterSelector);
		HeaderItem header = new HeaderItem(fragment.getString(R.string.result));
		for (int i = 0; i < array.length(); i++) {
			// optString does not throw, so each index adds exactly one item, and an empty array
			// gives an empty row.
			fragment.suggestionsAdapter.add(array.optString(i));
		}
		fragment.listRow = new ListRow(header, fragment.suggestionsAdapter);
		fragment.resultsAdapter.clear();
		fragment.resultsAdapter.add(fragment.listRow);
	}

	final SearchVideosFragment fragment;

	SearchVideosStringCallback(final SearchVideosFragment fragment) {
		this.fragment = fragment;
	}
}
