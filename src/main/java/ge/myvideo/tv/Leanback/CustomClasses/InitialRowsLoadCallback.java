package ge.myvideo.tv.Leanback.CustomClasses;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import ge.myvideo.tv.Leanback.presenters.VideoPresenter;
import ge.myvideo.tv.Leanback.templates.RowAdapterFactory;
import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the first row: a fresh video adapter filled from data, under a header named from the
 * fragment title.
 */
final class InitialRowsLoadCallback implements ResponseCallback {

    final CustomRowsFragment fragment;

    InitialRowsLoadCallback(CustomRowsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {

        JSONObject json = (JSONObject) response;
        // The adapter is replaced even when the response is not a video list, dropping items from
        // any earlier load.
        fragment.rowsAdapter = new ArrayObjectAdapter(new VideoPresenter());
        JSONArray array = json.optJSONArray("data");
        // The "video" template adds its row here and a "movie" page below. Other responses leave it unchanged.
        if (json.optString("data_template").equals("video")) {
            if (array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    try {
                        VideoDetails videoDetails = VideoDetails.parse(array.getJSONObject(i));
                        fragment.rowsAdapter.add(videoDetails);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                HeaderItem headerItem = new HeaderItem(fragment.title);


                // A row with a follow url can load further pages.
                JSONObject pager = json.optJSONObject("pager");
                if (pager != null && pager.has("follow_url")) {
                    // The url and template are kept on the row, where later page callbacks read
                    // and overwrite followUrl.
                    FollowPageRow followPageRow = new FollowPageRow(headerItem, fragment.rowsAdapter, json.optJSONObject("pager").optString("follow_url"), json.optString("data_template"));
                    fragment.listAdapter.add(followPageRow);
                } else {
                    // Without a follow url the row is a plain ListRow and gets no further pages.
                    ListRow listRow = new ListRow(headerItem, fragment.rowsAdapter);
                    fragment.listAdapter.add(listRow);
                }


            }
        }
        // A page of movies (the movie categories grid) gets its row as the browse screens build theirs.
        if (json.optString("data_template").equals("movie")) {
            fragment.listAdapter.add(RowAdapterFactory.createAdapter(json));
        }

    }


}
