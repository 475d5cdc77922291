/*
 * Appends a further page of articles to a FollowPageRow of a NewsBrowserFragment. The response's
 * data array is parsed into Article objects and added after the row's current items. The row's
 * followUrl is then replaced by pager.follow_url, and the fragment's headersHidden flag is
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
import ge.myvideo.tv.library.model2.Article;
import ge.myvideo.tv.library.network.ResponseCallback;

final class NewsPageLoadCallback implements ResponseCallback {
    final NewsBrowserFragment fragment;
    final FollowPageRow row;

    NewsPageLoadCallback(NewsBrowserFragment fragment, FollowPageRow row) {
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public final void onResponse(Object responseObject) {
        // create object from response
        JSONObject pageObject = (JSONObject) responseObject;

        // add new items
        List<Object> items = new ArrayList<Object>();

        JSONArray mediaArray = pageObject.optJSONArray("data");
        for(int i=0; i<mediaArray.length(); i++) {
            try {
                items.add(Article.fromJson(mediaArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ArrayObjectAdapter adapter = (ArrayObjectAdapter) row.getAdapter();
        int adapterSize = adapter.size();
        // With 12 articles present and 6 parsed, the new ones fill indices 12 to 17, the range
        // notified next.
        adapter.addAll(adapterSize, items);
        adapter.notifyArrayItemRangeChanged(adapterSize, items.size());

        // update follow url
        try {
            // The URL is nested under pager here; if pager or its follow_url is missing, the old
            // followUrl stays.
            row.followUrl = pageObject.getJSONObject("pager").getString("follow_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        fragment.headersHidden = false;
    }
}
