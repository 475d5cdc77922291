/*
 * Rebuilds the launcher rows from a sections response. It clears the rows adapter and adds the
 * main row, then appends one row per section built by RowAdapterFactory. It then ends buffering on
 * the LauncherActivity, adds the apps and system rows, and records the refresh time.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.ListRow;

import ge.myvideo.tv.Leanback.activities.LauncherActivity;
import ge.myvideo.tv.Leanback.templates.RowAdapterFactory;
import ge.myvideo.tv.library.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SectionsLoadCallback implements ResponseCallback {
    final LauncherFragment owner;

    SectionsLoadCallback(LauncherFragment launcherFragment) {
        this.owner = launcherFragment;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject response = (JSONObject)object;
        // Clearing first stops a refresh from stacking rows on top of old ones, and the order
        // keeps the main row ahead of all sections.
        this.owner.rowsAdapter.clear();
        LauncherFragment.loadMainRow(this.owner);
        try {
            JSONArray sections = response.getJSONArray("sections");
            for (int i = 0; i < sections.length(); ++i) {
                ListRow row = RowAdapterFactory.createAdapter(sections.getJSONObject(i));
                // Sections the factory returns null for are skipped.
                if (row == null) continue;
                this.owner.rowsAdapter.add(row);
            }
        }
        catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        ((LauncherActivity)this.owner.getActivity()).finishBuffering();
        LauncherFragment.loadAppsRow(this.owner);
        LauncherFragment.loadSystemsRow(this.owner);
        // lastRefreshTime is set in epoch milliseconds after every response, including one that
        // failed to parse.
        this.owner.lastRefreshTime = System.currentTimeMillis();
    }
}
