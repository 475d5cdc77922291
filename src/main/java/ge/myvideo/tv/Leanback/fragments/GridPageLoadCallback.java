/*
 * Handles a page of grid results for a MovieGridFragment. The response is cast to a JSON array,
 * each entry is parsed into a Movie, and the list is inserted at the front of the fragment's
 * adapter; a GridVisibilityRunnable then shows the view 100 ms later.
 */
package ge.myvideo.tv.Leanback.fragments;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import ge.myvideo.tv.library.model.Movie;
import ge.myvideo.tv.library.network.ResponseCallback;

final class GridPageLoadCallback implements ResponseCallback{
    final MovieGridFragment fragment;
    final int position;

    GridPageLoadCallback(MovieGridFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onResponse(Object responseObject) {
        // create object from response
        JSONArray mediaArray = (JSONArray) responseObject;
        List<Object> movies = new ArrayList<Object>();
        for(int i=0; i<mediaArray.length(); i++) {
            try {
                // An entry that fails to parse is logged and skipped, so the list can be shorter
                // than the array.
                movies.add(Movie.fromJson(mediaArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // add movies(index = 0)
        fragment.adapter.addAll(0, movies);
        fragment.adapter.notifyArrayItemRangeChanged(position, movies.size());

        // show the grid after loading data
        fragment.getGridView().postDelayed(new GridVisibilityRunnable(this), 100L);
    }
}
