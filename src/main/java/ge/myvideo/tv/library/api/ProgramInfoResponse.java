/*
 * Parses the program-info JSON object with VideoDetails.parse and passes the result unchanged to
 * the ProgramInfoCallback. The response is cast to JSONObject without any check.
 */
package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.model2.VideoDetails;
import ge.myvideo.tv.library.network.ResponseCallback;

import org.json.JSONObject;

final class ProgramInfoResponse implements ResponseCallback {

	final ProgramInfoCallback callback;

	ProgramInfoResponse(ProgramInfoCallback callback) { this.callback = callback; }

	@Override
	public final void onResponse(Object response) {
		JSONObject json = (JSONObject) response;
		callback.onProgramInfo(VideoDetails.parse(json));
	}
}
