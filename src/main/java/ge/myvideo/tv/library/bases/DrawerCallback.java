/*
 * Account-header listener for the navigation drawer that does nothing on a profile change and
 * returns false, so the event is not reported as handled.
 */
package ge.myvideo.tv.library.bases;

import android.view.View;

import com.mikepenz.materialdrawer.accountswitcher.AccountHeader;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

final class DrawerCallback implements AccountHeader.OnAccountHeaderListener {
	
	final NavigationDrawer drawer;
	
	DrawerCallback(NavigationDrawer drawer) {
		this.drawer = drawer;
	}

	@Override
	public boolean onProfileChanged(View view, IProfile profile, boolean current) {
		return false;
	}
}
