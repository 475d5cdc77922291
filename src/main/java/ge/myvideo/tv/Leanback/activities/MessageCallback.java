package ge.myvideo.tv.Leanback.activities;

import org.json.JSONObject;

import ge.myvideo.tv.library.network.ResponseCallback;

final class MessageCallback implements ResponseCallback {
    final DetailedBalanceActivityPrototype activity;

    MessageCallback(DetailedBalanceActivityPrototype activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object result) {
        JSONObject object = (JSONObject) result;

        // The message is shown only if "message_local" is present. loadPackageDetails runs
        // only when "success" is true, and a missing key counts as false.
        if (object.has("message_local")) {
            DetailedBalanceActivityPrototype.showMessage(activity, object.optString("message_local"));
        }

        if (object.optBoolean("success")) {
            activity.loadPackageDetails();
        }
    }
}
