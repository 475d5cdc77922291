/*
 * Positive-button handler for the update alert that LoginVersionListener shows. It starts
 * UpdateActivity from the login activity and passes the server's appURI under the "updateURL"
 * extra.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.DialogInterface;
import android.content.Intent;

import ge.myvideo.tv.activity.tools.UpdateActivity;

final class LoginUpdateDialogClickListener implements DialogInterface.OnClickListener {
    final LoginVersionListener parent;
    final String updateUrl;

    LoginUpdateDialogClickListener(LoginVersionListener versionListener, String url) {
        parent = versionListener;
        updateUrl = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(parent.activity, UpdateActivity.class);
        intent.putExtra("updateURL", updateUrl);
        parent.activity.startActivity(intent);
    }
}
