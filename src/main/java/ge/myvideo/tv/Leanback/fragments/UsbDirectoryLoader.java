/*
 * Fills the USB browser with one directory's contents. Below the fixed USB root, it first makes
 * sure a back row sits at index 0. It then sets the title to rootDir's free and total space and
 * adds one ListRow per supported file, all sharing a header named after the path. Finally it
 * records the path as currentPath and hides the loading view.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import java.io.File;

import ge.myvideo.tv.Leanback.presenters.GoBackPresenter;
import filebrowser.FileInfo;
import filebrowser.FileUtils;

final class UsbDirectoryLoader implements Runnable {

	@Override
	public void run() {
		if (!path.equals("/mnt/usb_storage/USB_DISK0/udisk0")) {
			// Below the USB root, make sure the back row sits at the top
			final UsbBrowserFragment fragment = this.fragment;
			// The back row is added only when row 0 is not already the fragment's fileRow, so
			// going deeper does not stack several back rows.
			if (fragment.rowsAdapter.size() <= 0 || fragment.rowsAdapter.get(0) == null || fragment.rowsAdapter.get(0) != fragment.fileRow) {
				final ArrayObjectAdapter rowsAdapter = fragment.rowsAdapter;
				final ArrayObjectAdapter backAdapter = new ArrayObjectAdapter(new GoBackPresenter());
				backAdapter.add(new UsbItemHolder(fragment));
				fragment.fileRow = new ListRow(new HeaderItem(""), backAdapter);
				rowsAdapter.add(0, fragment.fileRow);
				fragment.rowsAdapter.notifyArrayItemRangeChanged(0, 0);
			}
		}
		fragment.setTitle(FileUtils.formatSize(fragment.rootDir.getFreeSpace()) + " / " + FileUtils.formatSize(fragment.rootDir.getTotalSpace()));
		HeaderItem header = new HeaderItem(path);
		for (final File file : UsbBrowserFragment.listSupportedFiles(new File(path))) {
			ArrayObjectAdapter adapter = new ArrayObjectAdapter(fragment.itemPresenter);
			adapter.add(new FileInfo(file));
			fragment.rowsAdapter.add(new ListRow(header, adapter));
		}
		fragment.currentPath = path;
		fragment.hideLoading();
	}

	final UsbBrowserFragment fragment;

	final String path;

	UsbDirectoryLoader(final UsbBrowserFragment fragment, final String path) {
		this.fragment = fragment;
		this.path = path;
	}
}
