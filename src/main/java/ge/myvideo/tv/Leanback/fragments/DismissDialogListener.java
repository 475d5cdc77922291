/*
 * Dialog button handler that closes the dialog whose button was pressed, whatever button that was.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final RadioStationsBrowserFragment fragment;

	DismissDialogListener(final RadioStationsBrowserFragment fragment) {
		this.fragment = fragment;
	}
}
