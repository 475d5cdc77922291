/*
 * Section whose items are UserProfile objects built by UserProfile.fromJson, one per "data"
 * element, in order.
 */
package ge.myvideo.tv.library.sections;

import ge.myvideo.tv.library.model.UserProfile;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShowSection extends Section {
    public ShowSection(JSONObject section) {
        super(section);
    }

    @Override
    protected final void parseItems(JSONArray data) {
        for (int i = 0; i < data.length(); i++) {
            items.add(UserProfile.fromJson(data.optJSONObject(i)));
        }
    }
}
