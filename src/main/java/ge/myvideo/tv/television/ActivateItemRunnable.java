/*
 * Marks the row at a stored adapter position activated, posted by ChannelListController when its
 * list loses focus.
 */
package ge.myvideo.tv.television;

import android.view.View;

final class ActivateItemRunnable implements Runnable {

	final ChannelListController listController;
	final int activated;

	ActivateItemRunnable(ChannelListController vlist, int activated) {
		this.listController = vlist;
		this.activated = activated;
	}

	@Override
	public final void run() {
		// Position 12 with first visible 10 maps to child 2.
		final View activeItem = listController.listView.getChildAt(activated- listController.listView.getFirstVisiblePosition());
		if (activeItem != null) {
			activeItem.setActivated(true);
		}
	}

}
