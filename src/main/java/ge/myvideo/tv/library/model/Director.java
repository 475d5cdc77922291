/*
 * Director is an Actor read from exactly the same JSON keys as Actor.fromJson, so it gets the same
 * name-based key and avatar. The private constructor makes fromJson2 the only way to create one.
 * Its holder type is Director.class because Actor's constructor records getClass().
 */
package ge.myvideo.tv.library.model;

import org.json.JSONObject;

public final class Director extends Actor {


    private Director(final int actorId, final int movieId, final String firstNameGeo, final String firstNameEng, final String lastNameGeo, final String lastNameEng, final String avatar) {
        super(actorId, movieId, firstNameGeo, firstNameEng, lastNameGeo, lastNameEng, avatar);
    }

    public static Director fromJson2(final JSONObject jo) {
        return new Director(
                jo.optInt("actor_id"),
                jo.optInt("movie_id"),
                jo.optString("first_name_geo"),
                jo.optString("first_name_eng"),
                jo.optString("last_name_geo"),
                jo.optString("last_name_eng"),
                jo.optString("actor_avatar")
        );
    }
}
