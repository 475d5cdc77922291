/*
 * Builds the rows of a PersonalBrowserFragment from the sections array of a response. Each section
 * goes through RowAdapterFactory to become one ListRow, which is appended to rowsAdapter and
 * notified on its own. hideLoading runs after every row, so loading ends with the first one.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.ListRow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ge.myvideo.tv.Leanback.templates.RowAdapterFactory;

final class PersonalSectionsCallback implements ge.myvideo.tv.library.network.ResponseCallback {
    final PersonalBrowserFragment fragment;

    PersonalSectionsCallback(PersonalBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object responseObject) {
        // create object from response
        JSONObject mediaObject = (JSONObject) responseObject;

        // A missing sections array or a non-object entry throws JSONException, which ends the loop
        // and leaves earlier rows in place.
        try {
            JSONArray sections = mediaObject.getJSONArray("sections");
            for(int i=0; i<sections.length(); i++) {
                ListRow mRowsAdapter = RowAdapterFactory.createAdapter(sections.getJSONObject(i));
                fragment.rowsAdapter.add(mRowsAdapter);

                // refresh the added row
                fragment.rowsAdapter.notifyArrayItemRangeChanged(fragment.rowsAdapter.indexOf(mRowsAdapter), 1);

                // hide loading
                fragment.hideLoading();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
