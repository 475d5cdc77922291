/*
 * Item placed in the USB browser's back row; it holds only the owning fragment.
 */
package ge.myvideo.tv.Leanback.fragments;

public final class UsbItemHolder {
	public UsbItemHolder(final UsbBrowserFragment fragment) {
		this.fragment = fragment;
	}
	final UsbBrowserFragment fragment;
}
