/*
 * Shows movie search results. The JSON array of movies becomes a new row under the result header,
 * and that row replaces whatever resultsAdapter held.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import az.myvideo.tv.R;

import org.json.JSONArray;
import org.json.JSONException;

import ge.myvideo.tv.library.model.Movie;
import ge.myvideo.tv.library.network.ResponseCallback;
import ge.myvideo.tv.library.utils.ToastUtils;

final class SearchMoviesLoadCallback implements ResponseCallback {

	@Override
	public void onResponse(Object object) {
		final JSONArray array = (JSONArray) object;
		// An empty response clears the previous suggestions when there are any.
		if (array.length() == 0 && fragment.suggestionsAdapter != null) {
			fragment.suggestionsAdapter.clear();
		} else {
			// Only the first element is checked for an "error" string. A non-empty value is shown
			// as a toast, and the current results stay in place.
			final String error = array.optJSONObject(0).optString("error", "");
			if (!error.equals("")) {
				ToastUtils.showToast(error);
			} else {
				fragment.suggestionsAdapter = new ArrayObjectAdapter(fragment.presenterSelector);
				HeaderItem header = new HeaderItem(fragment.getString(R.string.result));
				// Entries that fail to parse are skipped, so the row can hold fewer movies than
				// the array.
				for (int i = 0; i < array.length(); i++) {
					try {
						fragment.suggestionsAdapter.add(Movie.fromJson(array.getJSONObject(i)));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				fragment.listRow = new ListRow(header, fragment.suggestionsAdapter);
				fragment.resultsAdapter.clear();
				fragment.resultsAdapter.add(fragment.listRow);
			}
		}
	}

	final SearchMoviesFragment fragment;

	SearchMoviesLoadCallback(final SearchMoviesFragment fragment) {
		this.fragment = fragment;
	}
}
