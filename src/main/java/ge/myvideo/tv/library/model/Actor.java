/*
 * Actor holds one person from a movie's JSON and doubles as a KeyValueHolder entry. Its key is the
 * Georgian full name and its value is the Actor itself. fromJson builds it from the JSON keys, and
 * toString returns the key, so lists show the name.
 */
package ge.myvideo.tv.library.model;

import org.json.JSONObject;

import ge.myvideo.tv.library.model2.KeyValueHolder;

public class Actor extends KeyValueHolder{

    private int actorId;
    private int movieId;
    private String firstNameGeo;
    private String firstNameEng;
    private String lastNameGeo;
    private String lastNameEng;
    private String avatar;

    @Override
    public String toString() {
        return super.getKey();
    }

    public Actor(int actorId, int movieId, String firstNameGeo, String firstNameEng, String lastNameGeo, String lastNameEng, String avatar) {
        // The key joins the Georgian first and last names with one space: "A" and "B" give "A B",
        // and two missing names give " ".
        super(firstNameGeo +" " + lastNameGeo);
        this.actorId = actorId;
        this.movieId = movieId;
        this.firstNameGeo = firstNameGeo;
        this.firstNameEng = firstNameEng;
        this.lastNameGeo = lastNameGeo;
        this.lastNameEng = lastNameEng;
        this.avatar = avatar;
        // The value and type are set after super() so holders can hand back this object;
        // getClass() records the runtime subclass, for example Director.
        super.setValue(this);
        super.setType(getClass());
    }

    public static Actor fromJson(final JSONObject jo){
        // Missing keys fall back to 0 or an empty string through the opt accessors.
        return new Actor(
                jo.optInt("actor_id"),
                jo.optInt("movie_id"),
                jo.optString("first_name_geo"),
                jo.optString("first_name_eng"),
                jo.optString("last_name_geo"),
                jo.optString("last_name_eng"),
                jo.optString("actor_avatar")
        );
    }

    public final String getAvatar() {
        return avatar;
    }
}
