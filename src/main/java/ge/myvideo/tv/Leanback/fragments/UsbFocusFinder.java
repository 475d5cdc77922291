/*
 * Focus search override for the USB browse frame. A view whose class is exactly TextView always
 * sends focus to calendarOrb. Otherwise left and up go to calendarOrb, down to containerDock and
 * right to orbView, and any other direction returns null.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.BrowseFrameLayout;
import android.view.View;
import android.widget.TextView;

final class UsbFocusFinder implements BrowseFrameLayout.OnFocusSearchListener {

	@Override
	public View onFocusSearch(View view, int direction) {
		new StringBuilder("FOCUS_CLASS ").append(view.getClass());
		if(view.getClass().equals(TextView.class))
			return fragment.calendarOrb;
		switch (direction) {
			case View.FOCUS_LEFT:
				return fragment.calendarOrb;
			case View.FOCUS_DOWN:
				return fragment.containerDock;
			case View.FOCUS_UP:
				return fragment.calendarOrb;
			case View.FOCUS_RIGHT:
				return fragment.orbView;
		}
		return null;
	}

	final UsbBrowserFragment fragment;

	UsbFocusFinder(final UsbBrowserFragment fragment) {
		this.fragment = fragment;
	}
}
