/*
 * Default FullscreenListener that ignores changes, so helpers can notify it without a null check.
 */
package ge.myvideo.tv.library.network;

final class NoOpFullscreenListener implements FullscreenListener {

	@Override
	public final void onFullscreenChanged() {
	}

}
