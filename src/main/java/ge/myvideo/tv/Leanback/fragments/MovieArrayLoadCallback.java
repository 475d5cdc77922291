/*
 * Builds the rows of a MovieBrowserFragment from a JSON array of sections: each entry goes through
 * RowAdapterFactory to become one ListRow appended to rowsAdapter, then the adapter is attached
 * and loading is hidden.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.ListRow;

import org.json.JSONArray;

import ge.myvideo.tv.Leanback.templates.RowAdapterFactory;
import ge.myvideo.tv.library.network.ResponseCallback;

final class MovieArrayLoadCallback implements ResponseCallback {
    final MovieBrowserFragment fragment;

    MovieArrayLoadCallback(MovieBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object responseObject) {
        JSONArray sections = (JSONArray) responseObject;
        for(int i=0; i<sections.length(); i++) {
            // optJSONObject gives null for a non-object entry, and that null is passed on to the
            // factory.
            ListRow mRowsAdapter = RowAdapterFactory.createAdapter(sections.optJSONObject(i));
            fragment.rowsAdapter.add(mRowsAdapter);
        }

        fragment.setAdapter(fragment.rowsAdapter);
        fragment.hideLoading();
    }
}
