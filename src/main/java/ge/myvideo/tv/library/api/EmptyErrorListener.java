/*
 * A Volley error listener that discards every error, so a failed request produces no callback at
 * all.
 */
package ge.myvideo.tv.library.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EmptyErrorListener implements Response.ErrorListener {

	@Override
	public final void onErrorResponse(VolleyError error) {
	}

}
