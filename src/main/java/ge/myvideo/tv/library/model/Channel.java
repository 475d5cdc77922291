package ge.myvideo.tv.library.model;

import org.json.JSONObject;

/**
 * A live-TV channel of the channel list (api 1, chans[]: id, name, chanName, subtitle, logo,
 * tv_cat, no_dvr, rewind_allowed, pack_allowed). packAllowed is 1 when the user's packages
 * include the channel; otherwise it plays only for the free-preview countdown.
 */
public class Channel {
    public String id;
    public String channelId;
    public String name;
    public String title;
    public String chanName;
    public String channelName;
    public String subtitle;
    public String url;
    public String logo;
    public String logoUrl;
    public String category;
    /** Zero-based place in the channel list; shown one-based. */
    public int number;
    public int orderNumber;
    /** Place in the user's sorted order. */
    public int position;
    public int packAllowed;
    /** 1 when the archive (rewind) of the channel is included, so archive plays without countdown. */
    public int channelType;
    public boolean isFavorite;
    public boolean noArchive;
    public boolean rewindDisabled;

    public Channel() {
    }

    public static Channel fromJson(JSONObject json) {
        Channel channel = new Channel();
        channel.chanName = json.optString("chanName");
        channel.channelName = channel.chanName;
        // The channel's key in the live, archive and programme URLs; chanName when there is no id.
        channel.id = json.optString("id", channel.chanName);
        channel.channelId = channel.id;
        channel.name = json.optString("name");
        channel.title = channel.name;
        channel.subtitle = json.optString("subtitle");
        channel.logo = json.optString("logo");
        channel.logoUrl = channel.logo;
        channel.url = channel.logo;
        channel.category = json.optString("tv_cat", "");
        channel.packAllowed = json.optInt("pack_allowed");
        channel.channelType = json.optInt("rewind_allowed");
        channel.rewindDisabled = json.optInt("rewind_allowed", 1) == 0;
        channel.noArchive = json.optBoolean("no_dvr", false);
        return channel;
    }

    /** The user's packages include the channel (no lock icon). */
    public boolean hasAccess() {
        return packAllowed == 1;
    }

    /** Live playback is settled by the user's packages, so no free-preview countdown runs. */
    public boolean isLocked() {
        return hasAccess();
    }
}
