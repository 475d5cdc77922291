/*
 * Drives the channel list: the constructor wires the ListView, registers itself as the player's
 * callback and starts a channel request answered by ChannelsLoadCallback, which fills channels,
 * categories and the adapter. Clicks play channels or open program panels through TvPlayer. Focus
 * work is deferred: requestFocus and clearFocus(true) only set flags, and onFocusChange consumes
 * them by posting ScrollToActivatedRunnable on gaining focus or ActivateItemRunnable on losing it.
 * Category filtering shows a subset in the adapter while channels keeps the full list.
 */
package ge.myvideo.tv.television;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import az.myvideo.tv.R;

import ge.myvideo.tv.adapters.ChannelAdapter;
import ge.myvideo.tv.guide.ChannelGuide;
import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.bases.BaseActivity;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.Channel;
import ge.myvideo.tv.library.model.KeyValue;
import ge.myvideo.tv.library.network.ApiRequester;
import ge.myvideo.tv.library.network.UiUtils;

import java.util.ArrayList;

public final class ChannelListController implements View.OnFocusChangeListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemSelectedListener {

	ListView listView;
	RelativeLayout container;
	ChannelAdapter adapter;
	BaseActivity ca;
	ArrayList<ChannelGuide> channels;
	TvPlayer selector;
	final ArrayList<KeyValue> categories;
	/**
	 * Read and reset by ScrollToActivatedRunnable to open the selected channel's programs after
	 * scrolling.
	 */
	boolean programFocusRequested = false;
	public final SpinnerSelectionController categoryPanel;
	private boolean scrollRequested = false;
	private boolean activateRequested = false;

	public ChannelListController(BaseActivity ca, ListView listView, RelativeLayout rl, TvPlayer selector, SpinnerSelectionController categoryPanel) {
		this.categoryPanel = categoryPanel;
		this.listView = listView;
		this.container = rl;
		this.adapter = new ChannelAdapter();
		this.ca = ca;
		this.selector = selector;
		this.selector.setCallback(this);
		this.listView.setAdapter(adapter);
		this.listView.setDivider(TvApplication.getAppContext().getResources().getDrawable(R.drawable.list_item_divider));
		this.listView.setDividerHeight(UiUtils.dpToPx(1, TvApplication.getAppContext()));
		this.listView.setFocusable(true);
		this.listView.setFocusableInTouchMode(true);
		this.listView.setVerticalScrollBarEnabled(false);
		this.listView.setOnItemSelectedListener(this);
		this.listView.setOnItemClickListener(this);
		this.listView.setOnItemLongClickListener(this);
		this.listView.setOnFocusChangeListener(this);
		this.listView.setSmoothScrollbarEnabled(true);
		// Buffering is ended by ChannelsLoadCallback once at least one channel loads.
		this.ca.beginBuffering();
		this.channels = new ArrayList<ChannelGuide>();
		this.categories = new ArrayList<KeyValue>();
		ApiRequester.request(TvApplication.getUrl(1), 2, 60, new ChannelsLoadCallback(this));
	}

	public final void reloadChannels() {
		// The sorter returns a new list, so the field is reassigned; the response then updates
		// subtitles in place.
		channels = ChannelSorter.sortChannels(channels);
		ApiRequester.request(TvApplication.getUrl(1), 2, 60, new ChannelInfoCallback(this));
	}

	public final void refreshList(){
		adapter.clear();
		adapter.setChannels(channels);
		adapter.notifyDataSetChanged();
		listView.requestFocus();
	}
	/**
	 * Matches the category by equality with each channel's category; the full channels list is
	 * kept for refreshList.
	 */
	public final void filterByCategory(String categoryName){
		ArrayList<ChannelGuide> list = new ArrayList<>();
		for(ChannelGuide channel:channels){
			if(channel.category.equals(categoryName)){
				list.add(channel);
			}
		}
		adapter.clear();
		adapter.setChannels(list);
		adapter.notifyDataSetChanged();
		listView.setSelection(0);
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		adapter.setSelectedPosition(position);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChannelGuide channel = (ChannelGuide) parent.getItemAtPosition(position);
		// With the flag on, a click both opens the program panel and plays; otherwise it clears
		// the activated row, shows the menu and scrolls to the playing channel's number.
		if (FeatureFlags.showProgramsOnClick) {
			this.onItemLongClick(parent, view, position, id);
			this.selector.playChannel(channel);
		} else {
			final View activated = listView.getChildAt(adapter
					.getSelectedPosition() - listView.getFirstVisiblePosition());
			if (activated != null) {
				activated.setActivated(false);
			}
			this.selector.showMenuPanel(BaseActivity.isTouched());
			this.selector.playChannel(channel);
			listView.setSelection(adapter.getSelectedNumber());	
		}
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Focus is requested without scroll or program flags, then clearFocus(true) arms
		// activation so the row is marked when focus moves to the program panel.
		this.requestFocus(false, false);
		adapter.setSelectedPosition(position);
		this.clearFocus(true);
		this.adapter.getItem(position).getPrograms().show();
		this.selector.showMenuPanel(FeatureFlags.showProgramsOnClick);
		// Returning true consumes the long click so no item click follows.
		return true;
	}

	public final void requestFocus(Boolean scroll, Boolean programList) {
		new StringBuilder("requestFocus, scroll:").append(scroll).append(" requsetProgramManagerFocus:").append(programList);
		programFocusRequested = programList;
		scrollRequested = scroll;
		listView.requestFocus();
	}

	public final void clearFocus(Boolean activateSelected) {
		new StringBuilder("clearFocus:").append(activateSelected);
		// True only arms activation for the next focus loss; false moves the selection to the
		// selected number and drops focus at once.
		if (activateSelected)
			activateRequested = true;
		else {
			listView.setSelection(adapter.getSelectedNumber());
			listView.clearFocus();
		}
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		int activated = adapter.getSelectedPosition();
		// Falls back to searching the adapter; with no selected channel at all, neither flag is
		// consumed.
		if (activated == (-1)) {
			activated = adapter.findSelectedPosition();
			if (activated == (-1))
				return;
		}
		if (hasFocus) {
			adapter.notifyDataSetChanged();
			new StringBuilder("mRequestScroll: ").append(scrollRequested);
			if (scrollRequested) {
				scrollRequested = false;
				// Posted to run after the current focus event, as is the activation below.
				listView.post(new ScrollToActivatedRunnable(this));
			}

		} else {
			new StringBuilder("mRequestActivateSelectedItem: ").append(activateRequested);
			if (activateRequested) {
				activateRequested = false;
				listView.post(new ActivateItemRunnable(this, activated));
			}
		}
	}

	public final int getSelectedPosition() {
		return this.listView.getSelectedItemPosition();
	}

	public final Channel getCurrentChannel() {
		Channel ch;
		// If the lookup throws ArrayIndexOutOfBoundsException, the first item is returned instead.
		try {
			ch = adapter.getItem(adapter.getSelectedPosition());
		} catch (ArrayIndexOutOfBoundsException e) {
			ch = adapter.getItem(0);
		}
		return ch;
	}

	public final ProgramListPanel getCurrentChannelInfo() {
		// Tries the adapter's position, then the list's selected position, then the selected
		// number, each -1 meaning none.
		int p = adapter.getSelectedPosition();
		if (p == (-1))
			p = listView.getSelectedItemPosition();

		if (p == (-1))
			p = adapter.getSelectedNumber();

		return adapter.getItem(p).getPrograms();
	}

	// -1 moves to the next channel, -2 to the previous one; a valid index is used as is
	public final void moveSelection(int position) {
		// Trace: -1 with selected number 4 of 5 channels gives 5, which wraps to 0; -2 at number 0
		// wraps to 4. Other out-of-range values return without a preview.
		while (channels.size() <= position || position < 0) {
			if (position == -2) {
				position = adapter.getSelectedNumber() - 1;
				if (position < 0)
					position = channels.size() - 1;
				continue;
			}
			if (position != -1)
				return;
			position = adapter.getSelectedNumber() + 1;
			if (position >= channels.size())
				position = 0;
		}

		this.selector.showChannelPreview(this.channels.get(position));
	}

	public final void centerOnPosition(int position) {
		if (listView != null && listView.getChildAt(0) != null) {
			// The offset centers the row: height 600 and row 60 give a top offset of 270.
			final int itemHeight = listView.getChildAt(0).getHeight();
			final int height = listView.getHeight();
			listView.setSelectionFromTop(position, (height - itemHeight) / 2);
		}
	}

	public final void setActivatedChannel(ChannelGuide chn) {
		new StringBuilder("setActivated").append(chn);
		adapter.setSelected(chn);
	}

	public final int getChannelCount() {
		return this.channels.size();
	}

	public final Boolean hasFocus() {
		return this.listView.hasFocus();
	}
}
