/*
 * Passes track metadata for the radio screen to RadioStationsBrowserActivity.showStation. The null
 * check drops updates that arrive after the fragment has left its activity.
 */
package ge.myvideo.tv.Leanback.fragments;

import ge.myvideo.tv.Leanback.activities.RadioStationsBrowserActivity;
import ge.myvideo.tv.library.radio.TrackCallback;
import ge.myvideo.tv.library.model2.VideoMeta;

final class RadioStationItemListener implements TrackCallback {

	@Override
	public void onTrackInfo(VideoMeta meta) {
		final RadioStationsBrowserActivity activity = (RadioStationsBrowserActivity) fragment.getActivity();
		if (activity != null) {
			activity.showStation(meta);
		}
	}

	final RadioStationsBrowserFragment fragment;

	RadioStationItemListener(final RadioStationsBrowserFragment fragment) {
		this.fragment = fragment;
	}
}
