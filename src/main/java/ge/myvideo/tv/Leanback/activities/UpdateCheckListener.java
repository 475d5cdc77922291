/*
 * Volley response handler that stores the server time and the VAST ad URLs for live TV, movies and
 * videos. Unless a feature flag skips the check, it shows a non-cancelable update alert when
 * latestVersion is above the installed version code. Unlike LoginVersionListener, it closes no
 * dialog and routes no user when no update is needed.
 */
package ge.myvideo.tv.Leanback.activities;

import android.app.Activity;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.utils.Dialogs;
import ge.myvideo.tv.library.utils.ServerClock;
import ge.myvideo.tv.library.utils.VastUrls;
import ge.myvideo.tv.library.core.TvApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateCheckListener implements com.android.volley.Response.Listener {
    final Activity activity;

    UpdateCheckListener(Activity hostActivity) {
        activity = hostActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jsonObj = (JSONObject) obj;
        String serverTime = jsonObj.optString("server_time");
        try {
            // Expects "yyyy-MM-dd HH:mm:ss" with Locale.US.
            ServerClock.setServerTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(serverTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            // A missing vast object throws here and skips all three slots; a missing key inside it
            // stores an empty string.
            JSONObject vast = jsonObj.getJSONObject("vast");

            VastUrls.setVastUrl(1, vast.optString("livetv", ""));
            VastUrls.setVastUrl(2, vast.optString("movies", ""));
            VastUrls.setVastUrl(3, vast.optString("videos", ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!FeatureFlags.SKIP_UPDATE_CHECK && !FeatureFlags.EXTERNAL_UPDATES) {
            int lastVersion = Integer.valueOf(jsonObj.optInt("latestVersion")).intValue();
            int currentVersion = TvApplication.getVersionCode().intValue();
            // A missing latestVersion reads as 0; for example, 0 > 12 is false, and no alert
            // appears.
            if (lastVersion > currentVersion) {
                String updateAlert = jsonObj.optString("alert");
                String updateUrl = jsonObj.optString("appURI");
                Dialogs.createAlertBuilder(activity, updateAlert).setCancelable(false).setPositiveButton(R.string.update, new UpdateDialogClickListener(this, updateUrl)).create().show();
            }
        }
    }
}
