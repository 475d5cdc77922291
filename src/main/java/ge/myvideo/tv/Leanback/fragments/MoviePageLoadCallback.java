/*
 * Appends a further page of movies to a FollowPageRow of a MovieBrowserFragment. The response's
 * data array is parsed into Movie objects and added after the row's current items. The row's
 * followUrl is then replaced by the page's follow_url, and the fragment's headersHidden flag is
 * cleared.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ge.myvideo.tv.Leanback.CustomClasses.FollowPageRow;
import ge.myvideo.tv.library.model.Movie;
import ge.myvideo.tv.library.network.ResponseCallback;

final class MoviePageLoadCallback implements ResponseCallback{
    final MovieBrowserFragment fragment;
    final FollowPageRow row;

    MoviePageLoadCallback(MovieBrowserFragment fragment, FollowPageRow row) {
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public final void onResponse(Object responseObject) {
        JSONObject pageObject = (JSONObject) responseObject;

        // add new items
        List<Object> movies = new ArrayList<Object>();

        // optJSONArray gives null when data is absent or not an array, and length() then throws
        // NullPointerException.
        JSONArray mediaArray = pageObject.optJSONArray("data");
        for(int i=0; i<mediaArray.length(); i++) {
            try {
                movies.add(Movie.fromJson(mediaArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ArrayObjectAdapter adapter = (ArrayObjectAdapter) row.getAdapter();
        int adapterSize = adapter.size();
        // A row holding 20 movies that receives 10 gets them at indices 20 to 29, the range
        // notified next.
        adapter.addAll(adapterSize, movies);
        adapter.notifyArrayItemRangeChanged(adapterSize, movies.size());

        // update follow url
        try {
            // If follow_url is missing, the previous followUrl is kept and the exception is only
            // logged.
            row.followUrl = pageObject.getString("follow_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        fragment.headersHidden = false;
    }
}
