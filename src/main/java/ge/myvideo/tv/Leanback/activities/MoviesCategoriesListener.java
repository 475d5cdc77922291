/*
 * Handles the movie category response for MoviesGridActivity. It reads the children of the array's
 * second element into Label items and title strings, builds the rows fragment for the first
 * category, and then commits the fragments and refreshes the titles.
 */
package ge.myvideo.tv.Leanback.activities;

import ge.myvideo.tv.Leanback.CustomClasses.CustomRowsFragment;
import ge.myvideo.tv.library.model.Label;
import ge.myvideo.tv.library.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MoviesCategoriesListener implements ResponseCallback {
    final MoviesGridActivity activity;

    MoviesCategoriesListener(MoviesGridActivity moviesGridActivity) {
        activity = moviesGridActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONArray categories = (JSONArray) obj;
        try {
            // Index 1 holds the category node. With fewer than two elements, getJSONObject throws
            // into the catch, and the loop is skipped.
            JSONArray children = categories.getJSONObject(1).getJSONArray("children");
            // i runs from 1 to length and each pass reads i - 1; for example, 3 children are read
            // at indexes 0, 1 and 2.
            for (int i = 1; i < children.length() + 1; i++) {
                JSONObject category = children.getJSONObject(i - 1);
                Label label = new Label(category.getInt("cat_id"),category.getString("cat_url"),category.getString("cat_name"));
                activity.items.add(label);
                activity.titles.add(label.getText());
            }
            // The rows start with the movies of the first category, as the user channel grid does.
            // With no category there is nothing to show.
            if (activity.items.isEmpty()) {
                return;
            }
            activity.rowsFragment = CustomRowsFragment.newInstance(((Label) activity.items.get(0)).getUrl(), ((Label) activity.items.get(0)).getText());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This is also reached after a JSONException, so fragments are committed even when
        // rowsFragment was not set here.
        activity.commitFragments();
        activity.updateTitles();
    }
}
