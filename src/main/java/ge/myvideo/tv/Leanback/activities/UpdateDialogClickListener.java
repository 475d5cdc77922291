/*
 * Update-button handler for the alert that UpdateCheckListener shows. It starts UpdateActivity
 * from that listener's host activity and passes the server's appURI as the "updateURL" extra.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.DialogInterface;
import android.content.Intent;

import ge.myvideo.tv.activity.tools.UpdateActivity;

final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final UpdateCheckListener parent;
    final String updateUrl;

    UpdateDialogClickListener(UpdateCheckListener updateCheckListener, String url) {
        parent = updateCheckListener;
        updateUrl = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        Intent updateIntent = new Intent(parent.activity, UpdateActivity.class);
        updateIntent.putExtra("updateURL", updateUrl);
        parent.activity.startActivity(updateIntent);
    }
}
