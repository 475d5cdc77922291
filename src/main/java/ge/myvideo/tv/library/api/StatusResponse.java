/*
 * Reduces a status response to a success flag and a message for the StatusCallback.
 */
package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.network.ResponseCallback;

import org.json.JSONObject;

final class StatusResponse implements ResponseCallback {

	final StatusCallback callback;

	StatusResponse(StatusCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(Object response) {
		JSONObject reqObj = (JSONObject) response;
		new StringBuilder("data = ").append(reqObj);
		// optString returns an empty string for a missing key, so a missing status counts as false
		// and a missing message arrives empty.
		callback.onStatus(reqObj.optString("status").equals("ok"), reqObj.optString("message"));
	}
}
