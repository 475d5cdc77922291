/*
 * Section whose items are Movie objects, one per element of the "data" array, created by
 * Movie.fromJson in array order.
 */
package ge.myvideo.tv.library.sections;

import ge.myvideo.tv.library.model.Movie;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ObjectSection extends Section {
    public ObjectSection(JSONObject section) {
        super(section);
    }

    @Override
    protected final void parseItems(JSONArray data) {
        for (int i = 0; i < data.length(); i++) {
            items.add(Movie.fromJson(data.optJSONObject(i)));
        }
    }
}
