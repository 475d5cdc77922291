/*
 * Parses the whole media-details JSON object into a Movie through Movie.fromJson and passes it
 * straight to the MediaDetailsCallback without checking the response.
 */
package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.model.Movie;
import ge.myvideo.tv.library.network.ResponseCallback;

import org.json.JSONObject;

final class MediaDetailsResponse implements ResponseCallback {

	final MediaDetailsCallback callback;

	MediaDetailsResponse(MediaDetailsCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(Object response) {
		JSONObject reqObj = (JSONObject) response;
		callback.onMediaDetails(Movie.fromJson(reqObj));
	}

}
