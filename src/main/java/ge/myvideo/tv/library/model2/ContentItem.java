/*
 * Builds a content record from a JSON object, passing the common fields to ContentRecord and
 * attaching video metadata taken from the nested additional_info object.
 */
package ge.myvideo.tv.library.model2;

import org.json.JSONObject;

public class ContentItem extends ContentRecord {
    private ContentItem(String title, String thumbnail, String contentId,
                        String contentType, String masterId, String datetime, VideoMetadata videoMetadata) {

        super(title, thumbnail, contentId, contentType, masterId, datetime);
        setVideoMetadata(videoMetadata);
    }

    public static ContentItem fromJson(JSONObject jsonObject) {
        // additional_info must be present; otherwise optJSONObject returns null and these calls
        // throw NullPointerException. Missing inner keys give empty strings.
        String string1 = jsonObject.optJSONObject("additional_info").optString("video_thumb");
        String string2 = jsonObject.optJSONObject("additional_info").optString("video_title");
        String string3 = jsonObject.optJSONObject("additional_info").optString("video_lang");

        return new ContentItem(
                jsonObject.optString("title"),
                jsonObject.optString("thumbnail"),
                jsonObject.optString("content_id"),
                jsonObject.optString("content_type"),
                jsonObject.optString("master_id"),
                jsonObject.optString("datetime"),
                new VideoMetadata(string1, string2, string3));
    }
}
