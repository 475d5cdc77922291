/*
 * Focus search override for the radio browse frame: down sends focus to containerDock and up to
 * orbView. Other directions return null, which leaves the frame to its normal focus search.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.BrowseFrameLayout;
import android.view.View;

final class RadioStationsFocusFinder implements BrowseFrameLayout.OnFocusSearchListener {

	@Override
	public View onFocusSearch(View view, int direction) {
		switch (direction) {
			case View.FOCUS_DOWN:
				return fragment.containerDock;
			case View.FOCUS_UP:
				return fragment.orbView;
		}
		return null;
	}

	final RadioStationsBrowserFragment fragment;

	RadioStationsFocusFinder(final RadioStationsBrowserFragment fragment) {
		this.fragment = fragment;
	}
}
