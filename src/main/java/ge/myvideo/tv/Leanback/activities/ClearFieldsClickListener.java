/*
 * Dialog button handler that empties the login screen's email and password fields and then has
 * UserSession clear its stored credentials, so the next sign-in starts from blank fields.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.DialogInterface;

import ge.myvideo.tv.library.model.UserSession;

final class ClearFieldsClickListener implements DialogInterface.OnClickListener {
    final LoginActivityPrototype activity;

    ClearFieldsClickListener(LoginActivityPrototype loginActivity) {
        activity = loginActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.emailField.setText("");
        activity.passwordField.setText("");
        UserSession.clearStoredCredentials();
    }
}
