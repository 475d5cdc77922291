/*
 * Volley error handler tied to one BaseActivity: any failed request prints the stack trace, logs
 * the user session out, and then has that activity show its no-internet dialog.
 */
package ge.myvideo.tv.library.model;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ge.myvideo.tv.library.bases.BaseActivity;

final class ActivityErrorListener implements Response.ErrorListener {

    final BaseActivity activity;

    ActivityErrorListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        volleyError.toString();
        volleyError.printStackTrace();
        UserSession.logout();
        activity.showNoInternetDialog();
    }
}
