package ge.myvideo.tv.library.data.sections;

import ge.myvideo.tv.library.model.Channel;
import ge.myvideo.tv.library.sections.Section;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A dashboard section of live-TV channels ("tv_chans"); each entry of "data" becomes a Channel.
 */
public final class ChannelSection extends Section {
    public ChannelSection(JSONObject section) {
        super(section);
    }

    @Override
    protected final void parseItems(JSONArray data) {
        for (int i = 0; i < data.length(); i++) {
            items.add(Channel.fromJson(data.optJSONObject(i)));
        }
    }
}
