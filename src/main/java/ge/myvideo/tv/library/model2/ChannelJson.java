/*
 * Wraps a channel name and serializes it as a one-key JSON object under "chanName".
 */
package ge.myvideo.tv.library.model2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelJson {
    public String channelName = "";

    public ChannelJson(String channelName) {
        this.channelName = channelName;
    }

    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("chanName", this.channelName);
        } catch (JSONException e) {
            // On failure the stack trace is printed and the object is returned without the key.
            e.printStackTrace();
        }
        return jSONObject;
    }
}
