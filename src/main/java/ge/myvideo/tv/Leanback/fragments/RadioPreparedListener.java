/*
 * Starts the radio stream once asynchronous preparation ends and marks the fragment as playing. It
 * resets playbackState to 0, so later retries begin at the first URL.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.media.MediaPlayer;

final class RadioPreparedListener implements MediaPlayer.OnPreparedListener {

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		preparer.fragment.isPlaying = true;
		RadioStationsBrowserFragment.updateCurrentStationStatus(preparer.fragment);
		// The station update request and the countdown timer are both skipped while the fallback
		// source is selected.
		if (!preparer.fallbackSource.isSelected()) {
			RadioStationsBrowserFragment.requestStationUpdateIfPlaying(preparer.fragment);
		}
		preparer.fragment.playbackState = 0;
		if (!preparer.fallbackSource.isSelected()) {
			RadioStationsBrowserFragment.startCountDownTimer(preparer.fragment);
		}
	}

	final RadioStreamPreparer preparer;

	RadioPreparedListener(final RadioStreamPreparer preparer) {
		this.preparer = preparer;
	}
}
