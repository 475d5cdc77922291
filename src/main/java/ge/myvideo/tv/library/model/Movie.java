/*
 * Parses a movie payload into public fields that callers read and change directly. fromJson
 * accepts either a wrapper whose "movie" object carries the scalar fields, or the movie object
 * itself. The list sections (actors, directors, genres, video_data, similar_movies, bundles) are
 * read from the outer object, while like/dislike and favorite data come from the inner one. Each
 * list item goes to its own type's factory, and similar movies recurse into fromJson.
 * fromJsonString wraps this for raw text and returns null when parsing fails or no id is present.
 */
package ge.myvideo.tv.library.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ge.myvideo.tv.library.core.DeviceUtils;
import ge.myvideo.tv.library.sections.ObjectSection;
import ge.myvideo.tv.library.network.UiUtils;

public class Movie {

    public ArrayList<MovieVideo> videos;
    public boolean pending = false;
    public boolean ready = false;
    /**
     * Created by the constructor, so it is non-null even when the payload has no bundles key.
     */
    public List<ObjectSection> bundles;

    private Movie(String title,
                 String altTitle,
                 String description,
                 String year,
                 String imdbRating,
                 String id,
                 String screenPath,
                 String additionalInfo
    ) {
        this.title = title;
        this.altTitle = altTitle;
        this.description = description;
        this.year = year;
        this.imdbRating = imdbRating;
        this.id = id;
        this.screenPath = screenPath;
        this.additionalInfo = additionalInfo;
        bundles = new ArrayList<>();
    }

    public List<Genre> genres;
    public List<Director> directors;
    public List<Actor> actors;
    public ArrayList<Movie> similarMovies;
    public JSONObject json;
    public String title;
    public String altTitle;
    public String description;
    public String year;
    public String screenPath;
    public String imdbRating;
    public String id;
    public String additionalInfo;


    public int likeTotal;
    public int dislikeTotal;
    public boolean userHasLiked;
    public boolean userHasDisliked;
    public String likeAction;
    public String dislikeLikeAction;
    public boolean favorite;

    public String favoriteActionUrl;

    public static Movie fromJson(JSONObject jo) {

        // With no "movie" key, js and jo are the same object. Example:
        // {"movie":{"movie_id":"7"},"actors":[...]} takes the id from the inner object and the
        // actors from the outer one.
        JSONObject js = jo.has("movie") ? jo.optJSONObject("movie") : jo;
        Movie movie = new Movie(
                UiUtils.stripHtml(js.optString("movie_title")),
                UiUtils.stripHtml(js.optString("movie_title_2")),
                UiUtils.stripHtml(js.optString("movie_desc")),
                js.optString("movie_year"),
                js.optString("movie_imdb_rating"),
                js.optString("movie_id"),
                js.optString("screen_path"),
                js.optString("additional_info")
        );

        // Every list starts empty, so a missing section key leaves an empty list rather than null.
        movie.genres = new ArrayList<>();
        movie.directors = new ArrayList<>();
        movie.actors = new ArrayList<>();
        movie.videos = new ArrayList<>();
        movie.similarMovies = new ArrayList<>();

        if (jo.has("actors")) {
            JSONArray jArr = jo.optJSONArray("actors");
            for (int i = 0; i < jArr.length(); i++) {
                movie.actors.add(Actor.fromJson(jArr.optJSONObject(i)));
            }
        }
        if (jo.has("directors")) {
            JSONArray jArr = jo.optJSONArray("directors");
            for (int i = 0; i < jArr.length(); i++) {
                movie.directors.add(Director.fromJson2(jArr.optJSONObject(i)));
            }
        }
        if (jo.has("genres")) {
            JSONArray jArr = jo.optJSONArray("genres");
            for (int i = 0; i < jArr.length(); i++) {
                movie.genres.add(Genre.fromJson(jArr.optJSONObject(i)));
            }
        }
        if (jo.has("video_data")) {
            JSONArray jArr = jo.optJSONArray("video_data");
            for (int i = 0; i < jArr.length(); i++) {
                MovieVideo mv = MovieVideo.fromJson(jArr.optJSONObject(i));
                movie.videos.add(mv);
            }
        }
        if (jo.has("similar_movies")) {
            JSONArray jArr = jo.optJSONArray("similar_movies");
            for (int i = 0; i < jArr.length(); i++) {
                // Each similar movie goes through the full parser, so its own lists are parsed
                // too, and its json field holds its own object.
                movie.similarMovies.add(fromJson(jArr.optJSONObject(i)));
            }
        }

        if (jo.has("bundles")) {
            JSONArray bundlesArray = jo.optJSONArray("bundles");
            for (int i = 0; i < bundlesArray.length(); i++) {
                JSONObject jsonObject = bundlesArray.optJSONObject(i);
                // Each bundle entry is passed as raw JSON to ObjectSection's constructor.
                movie.bundles.add(new ObjectSection(jsonObject));
            }
        }

        // Without this section the counts stay 0, the flags false and the action strings null,
        // their Java defaults.
        if(js.has("like_dislike")){
            JSONObject likeSection = js.optJSONObject("like_dislike");
            movie.likeTotal=likeSection.optInt("like_total");
            movie.likeAction=likeSection.optString("like_action");
            movie.dislikeLikeAction=likeSection.optString("dislikelike_action");
            movie.dislikeTotal=likeSection.optInt("dislike_total");
            movie.userHasLiked = likeSection.optBoolean("user_has_liked");
            movie.userHasDisliked = likeSection.optBoolean("user_has_disliked");
        }

        // favorite and favoriteActionUrl stay false and null unless the inner object has a
        // favorite key.
        if(js.has("favorite")) {
            movie.favorite = js.optBoolean("favorite");
            movie.favoriteActionUrl = js.optString("favorite_action_url");
        }

        // The outer object is kept, not js, so callers can reread any section of the original
        // payload.
        movie.json = jo;

        return movie;
    }

    @Override
    public int hashCode() {
        // Hashing uses only the id text. id is non-null after fromJson, because optString gives an
        // empty string for a missing key.
        return id.hashCode();
    }


    public static Movie fromJsonString(String json) {
        try {
            Movie m = Movie.fromJson(new JSONObject(json));
            // A payload without movie_id parses with an empty id, and this check turns that into
            // null; for example "{}" yields null, as does malformed JSON after it is logged.
            if (!m.id.equals("")) return m;
        } catch (JSONException e) {
            DeviceUtils.logError("can't create Movie from JSON:" + json, e);
        }
        return null;
    }

}
