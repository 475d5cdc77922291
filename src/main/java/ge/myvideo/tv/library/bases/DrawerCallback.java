package ge.myvideo.tv.library.bases;

/**
 * Holds the NavigationDrawer; passed to the account header builder as its callback.
 */
final class DrawerCallback implements com.mikepenz.materialdrawer.a.b_2 {
	
	final NavigationDrawer drawer;
	
	DrawerCallback(NavigationDrawer drawer) {
		this.drawer = drawer;
	}
}
