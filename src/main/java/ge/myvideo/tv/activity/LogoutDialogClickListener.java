/*
 * Handles the logout dialog's click by ending the user session and moving to the login screen. The
 * extra "autologin_nologin" set to true goes along to that screen, and the current activity
 * finishes, so pressing back does not return to it.
 */
package ge.myvideo.tv.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import ge.myvideo.tv.Leanback.activities.LoginActivityPrototype;
import ge.myvideo.tv.library.model.UserSession;

final class LogoutDialogClickListener implements DialogInterface.OnClickListener
{
	final TvBaseActivity activity;

	LogoutDialogClickListener(TvBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The session is cleared before the login activity starts, so that screen sees the user as
		// logged out.
		UserSession.logout();
		Intent intent = new Intent(this.activity, LoginActivityPrototype.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("autologin_nologin", true);
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
