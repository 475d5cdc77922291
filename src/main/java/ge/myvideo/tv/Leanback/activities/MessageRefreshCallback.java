/*
 * Handles the reply to a package request. It shows the server's "message_local" text if present,
 * reloads the package details, and then clears the pending request on the activity.
 */
package ge.myvideo.tv.Leanback.activities;

import org.json.JSONObject;

import ge.myvideo.tv.library.network.ResponseCallback;

final class MessageRefreshCallback implements ResponseCallback {
    final DetailedBalanceActivityPrototype activity;

    MessageRefreshCallback(DetailedBalanceActivityPrototype activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object result) {
        // The cast assumes the response is a JSONObject; any other type throws ClassCastException.
        JSONObject object = (JSONObject) result;

        if (object.has("message_local")) {
            DetailedBalanceActivityPrototype.showMessage(activity, object.optString("message_local"));
        }

        // Reloads the package details whatever "success" says; the message is shown only if
        // "message_local" exists.
        activity.loadPackageDetails();
        // Runs after loadPackageDetails, so the pending request is cleared even when the reply
        // reports failure.
        DetailedBalanceActivityPrototype.clearPendingRequest(activity);
    }
}
