/*
 * Receives a station's playlist and plays one URL from it on the fragment's shared MediaPlayer,
 * preparing it asynchronously. The URL is chosen by fragment.playbackState. RadioErrorListener
 * raises that value after each failure and RadioPreparedListener sets it back to 0 on success, so
 * it acts as a cursor shared by all three classes.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.media.AudioManager;
import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ge.myvideo.tv.library.radio.PlaylistCallback;
import ge.myvideo.tv.library.model2.PlaybackState;

/**
 * Plays the playlist URL at index playbackState. After a playback error, the error listener moves
 * to the next index and calls playInBackground again.
 */
final class RadioStreamPreparer implements PlaylistCallback {

	@Override
	public void onPlaylist(List<String> urls) {
		// With an empty playlist, the error is shown when retryOnEmpty is set. Otherwise
		// playInBackground is called again with the same fallback source.
		if (urls.isEmpty()) {
			if (retryOnEmpty) {
				fragment.showError();
			} else {
				RadioStationsBrowserFragment.playInBackground(fragment, fallbackSource);
			}
			return;
		} else if (fragment.playbackState == urls.size() || urls.isEmpty()) {
			fragment.showError();
			return;
		} else {
			// Resetting first puts the player back into its idle state, which setDataSource
			// requires.
			fragment.mediaPlayer.reset();
			try {
				fragment.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				final Map<String, String> headers = new HashMap<>();
				headers.put("User-Agent", "vlc/1.1.4 LibVLC/1.1.4");
				// For example, playbackState 1 with three URLs plays the second URL.
				final Uri uri = Uri.parse(urls.get(fragment.playbackState));
				fragment.mediaPlayer.setDataSource(fragment.getActivity(), uri, headers);
				fragment.mediaPlayer.prepareAsync();
				fragment.mediaPlayer.setOnPreparedListener(new RadioPreparedListener(this));
				fragment.mediaPlayer.setOnErrorListener(new RadioErrorListener(this, urls));
			} catch (IOException | IllegalStateException e) {
				e.printStackTrace();
				fragment.mediaPlayer.reset();
				fragment.mediaPlayer.release();
			}
		}
	}

	final RadioStationsBrowserFragment fragment;

	final boolean retryOnEmpty;

	final PlaybackState fallbackSource;

	RadioStreamPreparer(final RadioStationsBrowserFragment fragment, final boolean retryOnEmpty, final PlaybackState fallbackSource) {
		this.fragment = fragment;
		this.retryOnEmpty = retryOnEmpty;
		this.fallbackSource = fallbackSource;
	}
}
