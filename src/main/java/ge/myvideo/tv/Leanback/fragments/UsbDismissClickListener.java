/*
 * Dialog button handler that closes the whole USB browser by finishing its activity, whatever
 * button was pressed.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.content.DialogInterface;

final class UsbDismissClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.getActivity().finish();
	}

	final UsbBrowserFragment fragment;

	UsbDismissClickListener(final UsbBrowserFragment fragment) {
		this.fragment = fragment;
	}
}
