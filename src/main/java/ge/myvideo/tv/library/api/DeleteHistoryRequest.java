/*
 * A Volley POST string request that deletes a history entry and carries its content id as a form
 * parameter.
 */
package ge.myvideo.tv.library.api;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

final class DeleteHistoryRequest extends StringRequest {

	final String contentId;

	DeleteHistoryRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String contentId) {
		super(Method.POST, url, listener, errorListener);
		this.contentId = contentId;
	}

	/**
	 * Volley calls this to build the form-encoded POST body, so content_id is the only field sent.
	 */
	@Override
	protected final Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		params.put("content_id", contentId);
		return params;
	}

}
