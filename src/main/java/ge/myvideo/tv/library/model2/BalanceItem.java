package ge.myvideo.tv.library.model2;

import org.json.JSONObject;

/**
 * A channel card of a channel list (chans[] of the channel list and of a package): its logo and
 * name.
 */
public final class BalanceItem {
    public String uri;
    public String title;

    public BalanceItem(String uri, String title) {
        this.uri = uri;
        this.title = title;
    }

    public static BalanceItem fromJson(JSONObject json) {
        return new BalanceItem(json.optString("logo", null), json.optString("name"));
    }
}
