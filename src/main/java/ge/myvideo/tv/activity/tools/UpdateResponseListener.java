package ge.myvideo.tv.activity.tools;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Takes the Volley response of the update check, stores its "appURI" value as the activity's
 * download address, and starts the download.
 */
final class UpdateResponseListener implements Response.Listener {
    final UpdateActivity activity;

    UpdateResponseListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // The listener is raw, so the response arrives as Object. A JsonObjectRequest delivers a
        // JSONObject.
        JSONObject jsonObject = (JSONObject) response;
        this.activity.updateUrl = jsonObject.optString("appURI");
        activity.startDownload();
    }
}
