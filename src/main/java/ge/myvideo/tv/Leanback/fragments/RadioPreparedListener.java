package ge.myvideo.tv.Leanback.fragments;

import android.media.MediaPlayer;

/**
 * Starts playback once the stream is ready. It resets the index so a later failure retries from
 * the first URL.
 */
final class RadioPreparedListener implements MediaPlayer.OnPreparedListener {

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		preparer.fragment.isPlaying = true;
		preparer.fragment.ensureTrackChecker();
		// Track checks and the retry timer run only when the fallback source is not selected.
		if (!preparer.fallbackSource.isSelected()) {
			preparer.fragment.onTrackCheckTick();
		}
		preparer.fragment.playbackState = 0;
		if (!preparer.fallbackSource.isSelected()) {
			preparer.fragment.ensureRetryTimer();
		}
	}

	final RadioStreamPreparer preparer;

	RadioPreparedListener(final RadioStreamPreparer preparer) {
		this.preparer = preparer;
	}
}
