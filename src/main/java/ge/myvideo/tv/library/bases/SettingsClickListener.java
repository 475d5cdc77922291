/*
 * Settings handler for the no-internet dialog: opens the device's system settings screen and
 * finishes the activity, so it does not stay behind the settings screen.
 */
package ge.myvideo.tv.library.bases;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class SettingsClickListener implements DialogInterface.OnClickListener {
	
	final BaseActivity activity;
	
	SettingsClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        activity.finish();
	}
}
