/*
 * Click handler that points the USB browser at its fixed root path through showPath.
 * UsbDirectoryLoader treats the same path as the top level.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.view.View;

final class UsbAddPathClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		fragment.showPath("/mnt/usb_storage/USB_DISK0/udisk0");
	}

	final UsbBrowserFragment fragment;

	UsbAddPathClickListener(final UsbBrowserFragment fragment) {
		this.fragment = fragment;
	}
}
