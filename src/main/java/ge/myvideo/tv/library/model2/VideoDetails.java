/*
 * Parses a video description from JSON in one of two shapes: a full response with everything under
 * a "video" object, or a flat entry holding only listing fields. The full shape also carries
 * quality URLs, like and dislike counts, subscription state, frame size and a "relateds" array.
 * The method parses each entry of that array recursively and keeps the results in relatedVideos.
 * Fields are public and set directly, so anything a shape does not supply stays at its Java
 * default of null, 0 or false.
 */
package ge.myvideo.tv.library.model2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoDetails {
    public String subscribeActionUrl;
    public List<VideoDetails> relatedVideos;
    public String followUrl;
    public String videoId;
    public String userId;
    public String userName;
    public String userAvatar;
    public String videoTitle;
    public String description;
    public String views;
    public int lengthSec;
    public String uploadDateFriendly;
    public String thumb;
    public String thumbBig;
    public String highQualityUrl;
    public String lowQualityUrl;
    public String favoriteActionUrl;
    public int likeTotal;
    public int dislikeTotal;
    public boolean userHasLiked;
    public boolean userHasDisliked;
    public String likeAction;
    public String dislikeLikeAction;
    public String fileUrl;
    public boolean subscribed;
    public int frameHeight;
    public int frameWidth;
    public boolean favorite;

    public static VideoDetails parse(JSONObject jSONObject) {
        VideoDetails videoDetails = new VideoDetails();
        // The presence of a "video" key selects the full shape. Without it, the object itself is
        // read as a flat entry, which is how related entries without their own "video" key are
        // read.
        if (jSONObject.has("video")) {
            JSONObject optJSONObject = jSONObject.optJSONObject("video");
            videoDetails.videoId = optJSONObject.optString("video_id");
            videoDetails.userId = optJSONObject.optString("user_id");
            videoDetails.userName = optJSONObject.optString("user_name");
            videoDetails.userAvatar = optJSONObject.optString("user_avatar");
            videoDetails.videoTitle = optJSONObject.optString("video_title");
            videoDetails.description = optJSONObject.optString("description");
            videoDetails.views = optJSONObject.optString("views_int");
            videoDetails.lengthSec = optJSONObject.optInt("video_lenth_sec", 0);
            videoDetails.uploadDateFriendly = optJSONObject.optString("video_upload_date_friendly");
            videoDetails.thumb = optJSONObject.optString("video_thumb");
            // Frame size is expected as width x height: "1280x720" gives frameWidth 1280 and
            // frameHeight 720. A value without an x, or with non-numeric parts, throws from the
            // split indexing or from parseInt.
            if (optJSONObject.has("video_frame_size")) {
                String[] split = optJSONObject.optString("video_frame_size").split("x");
                videoDetails.frameWidth = Integer.parseInt(split[0]);
                videoDetails.frameHeight = Integer.parseInt(split[1]);
            }
            videoDetails.thumbBig = optJSONObject.optString("video_thumb_big");
            // followUrl is set only when the key exists, so it stays null rather than an empty
            // string when absent.
            if (optJSONObject.has("follow_url")) {
                videoDetails.followUrl = optJSONObject.optString("follow_url");
            }
            // qualities, like_dislike and user_subscribe must all be present in the full shape,
            // since their optJSONObject results are dereferenced without a null check.
            JSONObject optJSONObject2 = optJSONObject.optJSONObject("qualities");
            videoDetails.lowQualityUrl = optJSONObject2.optString("low");
            videoDetails.highQualityUrl = optJSONObject2.optString("high");
            videoDetails.favorite = optJSONObject.optBoolean("favorite");
            videoDetails.favoriteActionUrl = optJSONObject.optString("favorite_action_url");
            JSONObject optJSONObject3 = optJSONObject.optJSONObject("like_dislike");
            videoDetails.likeTotal = optJSONObject3.optInt("like_total");
            videoDetails.dislikeTotal = optJSONObject3.optInt("dislike_total");
            videoDetails.userHasLiked = optJSONObject3.optBoolean("user_has_liked");
            videoDetails.userHasDisliked = optJSONObject3.optBoolean("user_has_disliked");
            videoDetails.likeAction = optJSONObject3.optString("like_action");
            videoDetails.dislikeLikeAction = optJSONObject3.optString("dislikelike_action");
            videoDetails.fileUrl = optJSONObject.optString("file_url");
            JSONObject optJSONObject4 = optJSONObject.optJSONObject("user_subscribe");
            videoDetails.subscribed = optJSONObject4.optBoolean("subscribed");
            videoDetails.subscribeActionUrl = optJSONObject4.optString("subscribe_action_url");
            // relateds must be present too. Each element is parsed through this method, so an
            // empty array gives an empty list, not null, in the full shape.
            JSONArray optJSONArray = optJSONObject.optJSONArray("relateds");
            ArrayList<VideoDetails> arrayList = new ArrayList<>();
            for (int i = 0; i < optJSONArray.length(); i++) {
                arrayList.add(parse(optJSONArray.optJSONObject(i)));
            }
            videoDetails.relatedVideos = arrayList;
        } else {
            // The flat shape reads quality URLs from top-level high and low keys. It leaves the
            // like, subscription, frame and related fields at their defaults, with relatedVideos
            // null.
            VideoDetails videoDetails2 = new VideoDetails();
            videoDetails2.videoId = jSONObject.optString("video_id");
            videoDetails2.videoTitle = jSONObject.optString("video_title");
            videoDetails2.uploadDateFriendly = jSONObject.optString("video_upload_date_friendly");
            videoDetails2.userId = jSONObject.optString("user_id");
            videoDetails2.userName = jSONObject.optString("user_name");
            videoDetails2.views = jSONObject.optString("views_int");
            videoDetails2.lengthSec = jSONObject.optInt("video_lenth_sec", 0);
            videoDetails2.userAvatar = jSONObject.optString("user_avatar");
            videoDetails2.thumbBig = jSONObject.optString("video_thumb_big");
            videoDetails2.thumb = jSONObject.optString("video_thumb");
            videoDetails2.highQualityUrl = jSONObject.optString("high");
            videoDetails2.lowQualityUrl = jSONObject.optString("low");
            if (jSONObject.has("follow_url")) {
                videoDetails2.followUrl = jSONObject.optString("follow_url");
            }
            videoDetails = videoDetails2;
        }
        return videoDetails;
    }
}
