/*
 * Runnable that LoginVersionListener posts one second after a version check passes. It closes the
 * login activity's progress dialog, and acts only while that dialog is still showing.
 */
package ge.myvideo.tv.Leanback.activities;

final class DismissDialogRunnable implements Runnable {
    final LoginVersionListener parent;

    DismissDialogRunnable(LoginVersionListener versionListener) {
        parent = versionListener;
    }

    @Override
    public final void run() {
        if (parent.activity.progressDialog.isShowing()) {
            parent.activity.progressDialog.setIndeterminate(false);
            parent.activity.progressDialog.setMessage("Already Last Version");
            parent.activity.progressDialog.dismiss();
        }
    }
}
