/*
 * Handles the update-check reply requested by the launcher's update action. Unless
 * UPDATES_DISABLED is set, it opens UpdateActivity with the reply's appURI as the updateURL extra.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.content.Intent;

import com.android.volley.Response;

import ge.myvideo.tv.activity.tools.UpdateActivity;
import ge.myvideo.tv.library.FeatureFlags;

import org.json.JSONObject;

final class VersionCheckCallback implements Response.Listener {
    final LauncherItemClickListener owner;

    VersionCheckCallback(LauncherItemClickListener launcherItemClickListener) {
        this.owner = launcherItemClickListener;
    }

    @Override
    public final void onResponse(Object object) {
        JSONObject response = (JSONObject)object;
        if (!FeatureFlags.UPDATES_DISABLED) {
            response.optInt("latestVersion");
            Intent intent = new Intent(this.owner.fragment.getActivity(), UpdateActivity.class);
            // optString returns an empty string when appURI is absent, so UpdateActivity still
            // starts in that case.
            intent.putExtra("updateURL", response.optString("appURI"));
            this.owner.fragment.startActivity(intent);
        }
    }
}
