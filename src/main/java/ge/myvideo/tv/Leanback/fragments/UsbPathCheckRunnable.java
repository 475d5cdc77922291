/*
 * Reloads the current USB path if it still exists on disk, and otherwise shows the fragment's
 * error dialog.
 */
package ge.myvideo.tv.Leanback.fragments;

import java.io.File;

final class UsbPathCheckRunnable implements Runnable {

	@Override
	public void run() {
		if (new File(fragment.currentPath).exists()) {
			fragment.showPath(fragment.currentPath);
		} else {
			fragment.errorDialog.show();
		}
	}

	final UsbBrowserFragment fragment;

	UsbPathCheckRunnable(final UsbBrowserFragment fragment) {
		this.fragment = fragment;
	}
}
