/*
 * Builds the rows of a NewsBrowserFragment from a sections response. Each section's data entries
 * are parsed into Article objects in a row adapter that uses the fragment's itemPresenter. The
 * section becomes a FollowPageRow when it has follow_url, otherwise a plain ListRow, and is
 * appended to rowsAdapter. Each adapter is also put back into the response under the section
 * title, and after the loop the adapter is attached.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ArrayObjectAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ge.myvideo.tv.Leanback.CustomClasses.FollowPageRow;
import ge.myvideo.tv.library.model2.Article;

final class NewsSectionsCallback implements ge.myvideo.tv.library.network.ResponseCallback{
    final NewsBrowserFragment fragment;

    NewsSectionsCallback(NewsBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object responseObject) {

        JSONObject mediaObject = (JSONObject) responseObject;

        JSONArray sections = mediaObject.optJSONArray("sections");
        new StringBuilder("sections.length() = ").append(sections.length());
        for(int i=0; i<sections.length(); i++) {
            JSONObject sectionObject = sections.optJSONObject(i);
            // A section without a data array gives null, and length() then throws.
            JSONArray itemArray = sectionObject.optJSONArray("data");

            ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(fragment.itemPresenter);
            for(int j=0; j<itemArray.length(); j++) {
                try {
                    Article item = Article.fromJson(itemArray.getJSONObject(j));
                    listRowAdapter.add(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The header id is the section's index in the array.
            HeaderItem header = new HeaderItem(i,
                    sectionObject.optString("title"));

            if(sectionObject.has("follow_url")) {
                // data_template comes from the top-level response, so every paged row gets the
                // same one.
                fragment.rowsAdapter.add(new FollowPageRow(header, listRowAdapter, sectionObject.optString("follow_url"), mediaObject.optString("data_template")));
            } else {
                fragment.rowsAdapter.add(new ListRow(header, listRowAdapter));
            }

            try {
                // A later section with the same title replaces the adapter stored earlier under
                // that key.
                mediaObject.put(sectionObject.optString("title"), listRowAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        fragment.setAdapter(fragment.rowsAdapter);
        fragment.hideLoading();
    }
}
