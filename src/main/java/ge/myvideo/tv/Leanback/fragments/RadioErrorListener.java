/*
 * Handles a radio stream error by retrying with the next playlist index, or by showing the
 * fragment's error once the index has reached the URL count.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.media.MediaPlayer;

import java.util.List;

final class RadioErrorListener implements MediaPlayer.OnErrorListener {

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// False leaves the error unhandled. The true path resets and releases the failed player,
		// raises the index and cancels the sleep timer before playInBackground runs again.
		if (preparer.fragment.playbackState == urls.size()) {
			preparer.fragment.showError();
			return false;
		} else {
			preparer.fragment.isPlaying = false;
			mp.reset();
			mp.release();
			preparer.fragment.playbackState++;
			if (preparer.fragment.sleepTimer != null) {
				preparer.fragment.sleepTimer.cancel();
			}
			RadioStationsBrowserFragment.playInBackground(preparer.fragment, preparer.fallbackSource);
			return true;
		}
	}

	final RadioStreamPreparer preparer;

	final List urls;

	RadioErrorListener(final RadioStreamPreparer preparer, final List urls) {
		this.preparer = preparer;
		this.urls = urls;
	}
}
