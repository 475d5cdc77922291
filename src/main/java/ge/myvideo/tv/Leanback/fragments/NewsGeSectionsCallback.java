/*
 * Turns the sections array of a news response into rows of the NewsGeFragment. Each section's
 * media_type_int picks addPhotoRow for 1 or addVideoRow for 2, passing its title and data array;
 * other types add nothing.
 */
package ge.myvideo.tv.Leanback.fragments;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ge.myvideo.tv.library.network.ResponseCallback;

final class NewsGeSectionsCallback implements ResponseCallback {
    final NewsGeFragment fragment;

    NewsGeSectionsCallback(NewsGeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object responseObject) {
        JSONObject mediaObject = (JSONObject) responseObject;

        // A single try wraps the loop, so a missing sections array, or a section lacking
        // media_type_int, title or data, stops processing, and rows added before it remain.
        try {
            JSONArray sectionsArray = mediaObject.getJSONArray("sections");
            for (int i=0; i<sectionsArray.length(); i++) {
                JSONObject sectionObject = sectionsArray.getJSONObject(i);

                int mediaType = sectionObject.getInt("media_type_int");
                String mediaTitle = sectionObject.getString("title");
                JSONArray mediaArray = sectionObject.getJSONArray("data");
                switch (mediaType) {
                    case 1:
                        fragment.addPhotoRow(mediaTitle, mediaArray);
                        break;
                    case 2:
                        fragment.addVideoRow(mediaTitle, mediaArray);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
