/*
 * Volley response handler for the login screen's startup request. It stores the server clock and
 * the three VAST ad URLs, then compares the server's latestVersion with the installed version
 * code. A newer version raises a non-cancelable alert whose button leads to UpdateActivity through
 * LoginUpdateDialogClickListener. Otherwise it posts DismissDialogRunnable to close the progress
 * dialog after one second and routes the user onward at once.
 */
package ge.myvideo.tv.Leanback.activities;

import android.os.Handler;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.utils.ServerClock;
import ge.myvideo.tv.library.utils.VastUrls;
import ge.myvideo.tv.library.core.TvApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginVersionListener implements com.android.volley.Response.Listener {
    final LoginActivityPrototype activity;

    LoginVersionListener(LoginActivityPrototype loginActivity) {
        activity = loginActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject authData = (JSONObject) obj;
        new StringBuilder("AUTHDATA = ").append(authData);
        String timeServer = authData.optString("server_time");

        try {
            // A missing or malformed server_time throws ParseException, which is only printed, so
            // the VAST and version steps still run.
            ServerClock.setServerTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(timeServer));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            // getJSONObject throws when "vast" is absent, and that skips all three setVastUrl
            // calls; a vast object that lacks a key stores an empty string for that slot.
            JSONObject vast = authData.getJSONObject("vast");
            VastUrls.setVastUrl(1,vast.optString("livetv", ""));
            VastUrls.setVastUrl(2,vast.optString("movies", ""));
            VastUrls.setVastUrl(3,vast.optString("videos", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With either flag set, the version check is skipped and the user is routed onward.
        if (!ge.myvideo.tv.library.FeatureFlags.SKIP_UPDATE_CHECK && !ge.myvideo.tv.library.FeatureFlags.EXTERNAL_UPDATES) {
            // A missing latestVersion reads as 0 through optInt; for example, 0 > 12 is false, so
            // the user is routed onward.
            if (Integer.valueOf(authData.optInt("latestVersion")).intValue() > TvApplication.getVersionCode().intValue()) {
                String versionAlert = authData.optString("alert");
                String versionUrl = authData.optString("appURI");
                // The dialog cannot be dismissed with back, and this branch never calls routeUser,
                // so login goes no further than the alert.
                ge.myvideo.tv.library.utils.Dialogs.createAlertBuilder(activity, versionAlert).setCancelable(false).setPositiveButton(R.string.update, new LoginUpdateDialogClickListener(this, versionUrl)).create().show();
            } else {
                new Handler().postDelayed(new DismissDialogRunnable(this), 1000);
                activity.routeUser();
            }
        } else {
            new Handler().postDelayed(new DismissDialogRunnable(this), 1000);
            activity.routeUser();
        }
    }
}
