/*
 * Centers the channel list on the activated row after focus returns, then either opens that
 * channel's programs or hides every program panel, depending on the controller's program focus
 * flag.
 */
package ge.myvideo.tv.television;

import ge.myvideo.tv.guide.ChannelGuide;

final class ScrollToActivatedRunnable implements Runnable {

	final ChannelListController listController;

	ScrollToActivatedRunnable(ChannelListController vlist) {
		this.listController = vlist;
	}

	@Override
	public final void run() {
		// Skipped until rows exist, since the first child's height sets the offset.
		if (listController.listView.getChildCount() > 0) {
			final int itemHeight = listController.listView.getChildAt(0).getHeight();
			final int height = listController.listView.getHeight();
			final int activated = listController.adapter.findSelectedPosition();
			listController.listView.setSelectionFromTop(activated, (height - itemHeight) / 2);
			new StringBuilder("Scroll selectedItemPos:").append(listController.listView.getSelectedItemPosition())
					.append("  activatedPos: ").append(listController.adapter.findSelectedPosition()).append(" adapterSize: ")
					.append(listController.adapter.getCount()).append(" Y:").append((height - itemHeight) / 2);

			if (listController.programFocusRequested) {
				listController.programFocusRequested = false;
				// Arms activation so the row stays marked once focus moves into the program panel.
				listController.clearFocus(true);
				((ChannelGuide) listController.channels.get(listController.adapter.getSelectedNumber())).getPrograms().show();
			} else {
				ProgramListPanel.hideAll();
			}
		}
	}

}
