/*
 * Fullscreen listener that makes the activity's helper show the system UI again each time the
 * fullscreen state changes.
 */
package ge.myvideo.tv.library.bases;

import ge.myvideo.tv.library.network.FullscreenListener;

final class BalanceRefresher implements FullscreenListener {
	
	final BaseActivity activity;
	
	BalanceRefresher(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFullscreenChanged() {
        activity.drawer.showSystemUi();
	}
}
