// Stand-in for the YouTube Android Player API, which no registry serves: the result of a failed
// player initialisation. The stand-in player never fails, so these only let the failure path compile.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    NETWORK_ERROR;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("YouTube player: " + name())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
