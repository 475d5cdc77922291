/*
 * Click handler that closes the radio screen by finishing the activity that hosts the radio
 * stations fragment.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.view.View;

final class RadioCloseClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		fragment.getActivity().finish();
	}

	final RadioStationsBrowserFragment fragment;

	RadioCloseClickListener(final RadioStationsBrowserFragment fragment) {
		this.fragment = fragment;
	}
}
