/*
 * Holds one article's text, images and media links, built from JSON by fromJson and turned back
 * into JSON by toJson. fromJson fills the scalar fields and the link. Images and videos stay null
 * until addImage or addVideo creates each list on first use. toJson writes every field under the
 * same keys fromJson reads, plus array_images and array_videos, so an article can be round-tripped
 * through JSON.
 */
package ge.myvideo.tv.library.model2;

import android.text.Html;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Article {
    private String contentId;
    private String title;
    private String coverUrl;
    private String description;
    private String html;
    /**
     * Null until the first addImage call; getImages returns this live list, or null if no image
     * was ever added.
     */
    private ArrayList<String> images;
    private ArrayList<String> videos;
    private String date;
    private String mediaUrl;
    /**
     * Set only by fromJson after construction, because the constructor takes no link.
     */
    private String link;

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    private Article(String contId, String title, String coverUrl, String description, String html, String date, String mediaUrl) {
        this.contentId = contId;
        this.title = title;
        this.coverUrl = coverUrl;
        this.description = description;
        this.html = html;
        this.images = null;
        this.videos = null;
        this.date = date;
        this.mediaUrl = mediaUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getHtml() {
        return this.html;
    }

    public final ArrayList<String> getImages() {
        return this.images;
    }

    public final String getDate() {
        return this.date;
    }

    /** The address of the article's own web page, from the "link" key. */
    public final String getLink() {
        return this.link;
    }

    public static Article fromJson(JSONObject jsonObject) {
        // Missing keys become empty strings through optString. Spaces are stripped from the cover
        // URL value, so "a b.jpg" becomes "ab.jpg".
        Article article = new Article(
                jsonObject.optString("cont_id"),
                jsonObject.optString("cont_title"),
                jsonObject.optString("cover_url").replace(" ", ""),
                jsonObject.optString("cont_desc"),
                jsonObject.optString("cont_html".replace(" ", "")),
                jsonObject.optString("date"),
                jsonObject.optString("media_url".replace(" ", "")));
        article.link = jsonObject.optString("link");
        return article;
    }

    public final void addImage(String str) {
        if (this.images == null) {
            this.images = new ArrayList<>();
        }
        this.images.add(str);
    }

    public final void addVideo(String str){
        if (this.videos == null){
            this.videos = new ArrayList<>();
        }
        this.videos.add(str);
    }

    public static JSONObject toJson(Article article) {
        try {
            JSONObject jSONObject = new JSONObject();
            // putOpt skips null values, so a null field, or a list that addImage or addVideo never
            // created, leaves its key out.
            jSONObject.putOpt("cont_id", article.contentId);
            // The title is stored as the Spanned result of Html.fromHtml, so markup in it is
            // rendered rather than kept as raw tags.
            jSONObject.putOpt("cont_title", Html.fromHtml(article.title));
            jSONObject.putOpt("cover_url", article.coverUrl);
            jSONObject.putOpt("cont_desc", article.description);
            jSONObject.putOpt("cont_html", article.html);
            jSONObject.putOpt("date", article.date);
            jSONObject.putOpt("media_url", article.mediaUrl);
            jSONObject.putOpt("link", article.link);
            jSONObject.putOpt("array_images", article.images == null ? null : new JSONArray(article.images));
            jSONObject.putOpt("array_videos", article.videos == null ? null : new JSONArray(article.videos));
            return jSONObject;
        } catch (JSONException e) {
            // Callers get null instead of an exception when any put fails.
            return null;
        }
    }
}
