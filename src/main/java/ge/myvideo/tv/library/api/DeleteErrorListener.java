/*
 * Reports a failed history deletion to the DeleteCallback as false whenever the Volley request
 * ends in an error, without looking at the error.
 */
package ge.myvideo.tv.library.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DeleteErrorListener implements Response.ErrorListener {

	final DeleteCallback listener;

	DeleteErrorListener(DeleteCallback listener) {
		this.listener = listener;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		listener.onDeleted(false);
	}
}
