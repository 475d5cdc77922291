/*
 * Holds a user's public channel profile parsed from JSON: id, name, channel name, category, look,
 * avatar, and totals for subscribers, videos and views. fromJson fills the constructor, which
 * turns the text "null" in the colour, header image and avatar into a null field. hasServices is
 * not part of the JSON and is set separately through setHasServices.
 */
package ge.myvideo.tv.library.model;

import org.json.JSONObject;

public final class UserProfile {

    private boolean hasServices;

    public final boolean hasServices() {
        return hasServices;
    }

    public final void setHasServices(boolean hasServices) {
        this.hasServices = hasServices;
    }


    private UserProfile(
            int userId,
            String userName,
            String channelName,
            String channelCategory,
            String channelBgColor,
            String channelHeadImage,
            String userAvatar,
            int totalSubscribers,
            int totalVideos,
            int totalVideoViews) {
        this.userId = userId;
        this.userName = userName;
        this.channelName = channelName;
        this.channelCategory = channelCategory;
        // For a JSON null, optString yields the text "null", so these checks leave the field null;
        // a missing colour key passes no fallback and gives an empty string instead.
        if (!channelBgColor.equals("null")) this.channelBgColor = channelBgColor;
        if (!channelHeadImage.equals("null")) this.channelHeadImage = channelHeadImage;
        if (!userAvatar.equals("null")) this.userAvatar = userAvatar;
        this.totalSubscribers = totalSubscribers;
        this.totalVideos = totalVideos;
        this.totalVideoViews = totalVideoViews;
    }

    private int userId;
    private String userName;
    private String channelName;
    private String channelCategory;
    private String channelBgColor;
    private String channelHeadImage;
    private String userAvatar;
    /**
     * Boxed totals; the getters for subscribers and views map a null to 0.
     */
    private Integer totalSubscribers;
    private Integer totalVideos;
    private Integer totalVideoViews;

    public static UserProfile fromJson(JSONObject jo) {
        return new UserProfile(
                jo.optInt("user_id"),
                jo.optString("user_name"),
                jo.optString("us_chan_name"),
                jo.optString("chan_cat", "").replace("null", ""),
                jo.optString("us_chan_bg_cl"),
                jo.optString("us_chan_head_img", "http://undefinedimage"),
                jo.optString("user_avatar", "http://undefinedimage"),
                jo.optInt("total_subscribers"),
                jo.optInt("total_videos"),
                jo.optInt("total_video_views")
        );
    }

    public final Integer getTotalVideos() {
        return totalVideos;
    }

    public final String getChannelName() {
        return channelName;
    }

    public final String getChannelHeadImage() {
        return channelHeadImage;
    }

    public final String getUserAvatar() {
        return userAvatar;
    }

    public final Integer getTotalSubscribers() {
        if(totalSubscribers == null)return 0;
        return totalSubscribers;
    }

    public final Integer getTotalVideoViews() {
        if(totalVideoViews == null)return 0;
        return totalVideoViews;
    }

    public final int getUserId() {
        return userId;
    }

    public final String getChannelCategory() {
        return channelCategory;
    }


}
