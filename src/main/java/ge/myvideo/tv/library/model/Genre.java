/*
 * Genre is a KeyValueHolder keyed by the category name, with itself as the value. It is read from
 * the movie_id, movie_cat_id and movie_cat_name keys, and a missing key gives 0 or an empty
 * string.
 */
package ge.myvideo.tv.library.model;

import org.json.JSONObject;

import ge.myvideo.tv.library.model2.KeyValueHolder;

public final class Genre extends KeyValueHolder {
    private int id;
    private int categoryId;
    private String name2;

    private Genre(int id, int categoryId, String name) {
        super(name);
        this.id = id;
        this.categoryId = categoryId;
        this.name2 = name;
        super.setValue(this);
        super.setType(getClass());
    }

    @Override
    public final String toString() {
        return name2;
    }

    public static Genre fromJson(final JSONObject jo) {
        return new Genre(
                jo.optInt("movie_id"),
                jo.optInt("movie_cat_id"),
                jo.optString("movie_cat_name")
        );

    }
}
