/*
 * Section whose items are VideoDetails objects parsed from each element of the "data" array, in
 * order.
 */
package ge.myvideo.tv.library.sections;

import ge.myvideo.tv.library.model2.VideoDetails;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StationSection extends Section {
    public StationSection(JSONObject section) {
        super(section);
    }

    @Override
    protected final void parseItems(JSONArray data) {
        for (int i = 0; i < data.length(); i++) {
            items.add(VideoDetails.parse(data.optJSONObject(i)));
        }
    }
}
