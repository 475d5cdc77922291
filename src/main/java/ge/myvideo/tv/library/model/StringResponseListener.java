package ge.myvideo.tv.library.model;

import com.android.volley.Response;

import ge.myvideo.tv.library.bases.BaseActivity;

/**
 * Passes every successful auth response body to UserSession, together with the activity that
 * started the request.
 */
final class StringResponseListener implements Response.Listener<String> {

    final BaseActivity activity;

    StringResponseListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String s) {
        UserSession.handleAuthResponse(s, activity, false);
    }
}
