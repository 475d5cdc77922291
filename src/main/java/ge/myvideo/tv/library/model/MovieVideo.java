/*
 * Represents one playable video of a movie. It is built either by fromJson from a JSON entry or
 * from a title alone. fromJson reads the scalar fields, then turns each video_langs entry into a
 * VideoLanguage with a high and a low QualityLevel and a list of QualityOption downloads, and
 * keeps the source JSON. A title-only video has null or zero fields until initDefaults runs.
 * getLanguages creates the list on demand, so callers get a list either way.
 */
package ge.myvideo.tv.library.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MovieVideo {

    private JSONObject json;
    private String title;
    private int lengthSec;
    private String thumb;
    private String description;
    private String views;
    private int id;
    private int seasonId;
    private String url;
    /**
     * Null only for a title-only video before initDefaults or getLanguages runs.
     */
    private List<VideoLanguage> languages;

    public final List<VideoLanguage> getLanguages() {
        // Creating the list lazily means a title-only video returns an empty list instead of null,
        // and entries added through the returned list stay on the video.
        if (languages == null) languages = new ArrayList<>();
        return languages;
    }

    public final int getLengthSec() {
        return lengthSec;
    }

    public final String getThumb() {
        return thumb;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final String getViews() {
        return views;
    }

    public final int getId() {
        return id;
    }

    public final String getUrl() {
        return url;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * Gives a video built from its title alone the empty values a parsed video has: no thumb, no
     * views, id 0 and no languages.
     */
    public final void initDefaults() {
        thumb = "";
        // views is text: "0" here matches the form the parsing constructor produces.
        views = "0";
        id = 0;
        seasonId = 0;
        lengthSec = 0;
        languages = new ArrayList<>();
    }

    public final void resetId() {
        id = 0;
    }

    public final JSONObject getJson() {
        return json;
    }

    private MovieVideo(String thumb, String title,
                      String description, int views, int id, int seasonId, int lengthSec, String url) {
        this.lengthSec = lengthSec;
        this.thumb = thumb;
        this.title = title;
        this.description = description;
        // The parsed count is stored as text, for example 1500 becomes "1500".
        this.views = String.valueOf(views);
        this.id = id;
        this.seasonId = seasonId;
        this.url = url;
        languages = new ArrayList<>();
    }

    /**
     * Every field but title is left null or 0; call initDefaults before handing the video to code
     * that reads thumb or views.
     */
    public MovieVideo(String title) {
        this.title = title;

    }


    /**
     * Missing scalar keys fall back to "" or 0; views_int is read as a number and stored as text.
     */
    public static MovieVideo fromJson(JSONObject jo) {

        MovieVideo mv = new MovieVideo(
                jo.optString("video_thumb"),
                jo.optString("video_title"),
                jo.optString("video_desc"),
                jo.optInt("views_int"),
                jo.optInt("video_id"),
                jo.optInt("season_id"),
                jo.optInt("video_lenth_sec"),
                jo.optString("video_url")
        );

        // Videos without video_langs keep the empty list from the constructor.
        if (jo.has("video_langs")) {
            JSONArray ar = jo.optJSONArray("video_langs");
            for (int i = 0; i < ar.length(); i++) {
                JSONObject langObj = ar.optJSONObject(i);

                String langKey = langObj.optString("lang_key");
                String videoId = langObj.optString("video_id");
                JSONObject qualities = langObj.optJSONObject("qualities");
                // Both quality levels are built for every language from the low and high keys of
                // the qualities object; a missing key gives an empty URL string.
                QualityLevel lowQ = new QualityLevel(Quality.LOW, qualities.optString("low"));
                QualityLevel highQ = new QualityLevel(Quality.HIGH, qualities.optString("high"));


                JSONArray downloads = langObj.optJSONArray("download");
                List<QualityOption> downloadList = new ArrayList<>();
                // The null check in the loop condition gives a language with no download array an
                // empty list instead of failing.
                for (int j = 0; downloads != null && j < downloads.length(); j++) {
                    JSONObject dwObj = downloads.optJSONObject(j);
                    String label = dwObj.optString("label");
                    String link = dwObj.optString("link");
                    QualityOption qo = new QualityOption(label, link);
                    downloadList.add(qo);
                }

                // VideoLanguage takes the high level before the low one, matching this argument
                // order.
                VideoLanguage vl = new VideoLanguage(
                        langKey,
                        videoId,
                        highQ,
                        lowQ,
                        downloadList
                );

                mv.languages.add(vl);

            }

        }
        // The raw entry is kept so getJson can return it.
        mv.json = jo;
        return mv;
    }

    @Override
    public String toString() {
        return "MovieVideo [lenth=" + lengthSec + ", thumb=" + thumb
                + ", title=" + title + ", views=" + views + ", id=" + id
                + ", seasonId=" + seasonId + "]";
    }

}
