/*
 * Reacts to system UI visibility changes for a HoneycombFullscreenHelper, reading its view,
 * activity, flags and listener and writing its uiHidden2.
 */
package ge.myvideo.tv.library.network;

import android.os.Build;
import android.view.View;
import android.view.WindowManager.LayoutParams;

final class SystemUiVisibilityListener implements
		View.OnSystemUiVisibilityChangeListener {

	@Override
	public final void onSystemUiVisibilityChange(final int visibility)
	{
		// hideMask is the navigation-hide bit, so this branch runs when the navigation bar is
		// reported hidden.
		if ((helper.hideMask & visibility) != 0) {
			// Below API 16 the window flag is also set to keep the window fullscreen.
			if (Build.VERSION.SDK_INT < 16) {
				helper.activity.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
						LayoutParams.FLAG_FULLSCREEN);
			}

			helper.listener.onFullscreenChanged();
			helper.uiHidden2 = false;
		} 
		else {
			// Reapplies the layout-only showFlags; below API 16 FLAG_FULLSCREEN is cleared, and
			// the listener is notified in both branches.
			helper.view.setSystemUiVisibility(helper.showFlags);
			if (Build.VERSION.SDK_INT < 16) {
				helper.activity.getWindow().setFlags(0, LayoutParams.FLAG_FULLSCREEN);
			}
			helper.listener.onFullscreenChanged();
			helper.uiHidden2 = true;
		}
	}
	
	SystemUiVisibilityListener(HoneycombFullscreenHelper helper) {
		this.helper = helper;
	}
	
	final HoneycombFullscreenHelper helper;

}
