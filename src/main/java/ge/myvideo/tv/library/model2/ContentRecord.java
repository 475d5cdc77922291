/*
 * Holds one history record built by parse, which fromJson simply delegates to. Its six string
 * fields are fixed at construction, while its VideoMetadata is attached later and can change. Most
 * getters are aliases that return the same field under two or three names. getDescription is the
 * only getter whose result depends on whether metadata has been attached.
 */
package ge.myvideo.tv.library.model2;

import org.json.JSONObject;

/**
 * A pushed or stored history record. content_type is "mv_video", "mv_movie" or "yt_video";
 * content_id is the video id and master_id the movie the video belongs to.
 */
public class ContentRecord {
    private final String title;
    private final String thumbnail;
    private final String contentId;
    private final String contentType;
    private final String masterId;
    private final String datetime;
    /**
     * Null until setVideoMetadata is called, so getMovie and getData return null before that.
     */
    private VideoMetadata videoMetadata;

    public ContentRecord(String title, String thumbnail, String contentId,
                         String contentType, String masterId, String datetime) {
        this.title = title;
        this.thumbnail = thumbnail;
        this.contentId = contentId;
        this.contentType = contentType;
        this.masterId = masterId;
        this.datetime = datetime;
    }

    /**
     * optString returns an empty string for a missing key, so a record parsed from partial JSON
     * has empty fields rather than null ones.
     */
    public static ContentRecord parse(JSONObject jsonObject) {
        return new ContentRecord(
                jsonObject.optString("title"),
                jsonObject.optString("thumbnail"),
                jsonObject.optString("content_id"),
                jsonObject.optString("content_type"),
                jsonObject.optString("master_id"),
                jsonObject.optString("datetime"));
    }

    public static ContentRecord fromJson(JSONObject jsonObject) {
        return parse(jsonObject);
    }

    /**
     * Can be called again, or with null; null makes getDescription fall back to the record's own
     * title.
     */
    public final void setVideoMetadata(VideoMetadata videoMetadata) {
        this.videoMetadata = videoMetadata;
    }

    public final String getKind() {
        return contentType;
    }

    public final String getType() {
        return contentType;
    }

    public final String getOverlay() {
        return contentType;
    }

    public final String getTitle() {
        return title;
    }

    public final String getVideoId() {
        return contentId;
    }

    public final String getContentId() {
        return contentId;
    }

    public final String getParentId() {
        return masterId;
    }

    public final String getThumbUrl() {
        return thumbnail;
    }

    public final String getPoster() {
        return thumbnail;
    }

    public final String getSubtitle() {
        return datetime;
    }

    public final String getDate() {
        return datetime;
    }

    /** The movie's video title when the record carries additional_info, else the title. */
    public final String getDescription() {
        // Example: with title "A" and metadata titled "B" this returns "B"; with no metadata it
        // returns "A".
        return videoMetadata != null ? videoMetadata.getTitle() : title;
    }

    public final VideoMetadata getMovie() {
        return videoMetadata;
    }

    public final VideoMetadata getData() {
        return videoMetadata;
    }
}
