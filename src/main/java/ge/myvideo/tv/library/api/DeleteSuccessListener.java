/*
 * Parses the raw delete response as JSON and reports its status flag to the DeleteCallback.
 */
package ge.myvideo.tv.library.api;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class DeleteSuccessListener implements Response.Listener<String> {

	final DeleteCallback listener;

	DeleteSuccessListener(DeleteCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			boolean success;
			// optBoolean is false when status is missing or not a boolean, and it also accepts the
			// string "true".
			if (json.optBoolean("status")) {
				success = true;
			} else {
				success = false;
			}
			listener.onDeleted(success);
		} catch (JSONException e) {
			// A body that is not valid JSON is reported as a failed deletion instead of being
			// thrown.
			e.printStackTrace();
			listener.onDeleted(false);
		}
	}
}
