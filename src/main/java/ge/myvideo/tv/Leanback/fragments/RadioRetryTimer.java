/*
 * Countdown timer whose duration and tick interval are both 7000 ms. onFinish requests a station
 * update and then restarts the timer, so the cycle repeats until the timer is cancelled.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.os.CountDownTimer;

/**
 * Calls requestStationUpdateIfPlaying every 7 seconds.
 */
final class RadioRetryTimer extends CountDownTimer {

	@Override
	public void onTick(long millisUntilFinished) {
		// no-op
	}

	@Override
	public void onFinish() {
		RadioStationsBrowserFragment.requestStationUpdateIfPlaying(fragment);
		start();
	}

	final RadioStationsBrowserFragment fragment;

	RadioRetryTimer(final RadioStationsBrowserFragment fragment) {
		super(7000, 7000);
		this.fragment = fragment;
	}
}
