/*
 * Plays the clicked history entry and closes the history dialog opened by
 * ChannelHistory.showHistory.
 */
package ge.myvideo.tv.television;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import ge.myvideo.tv.adapters.HistoryAdapter;
import ge.myvideo.tv.guide.ScheduleQuery;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener{
	
	final HistoryAdapter adapter;
	final TvPlayer selector;
	final Dialog dialog;
	
	HistoryItemClickListener(HistoryAdapter adapter,TvPlayer selector,Dialog dialog){
		this.adapter = adapter;
		this.selector = selector;
		this.dialog = dialog;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final ScheduleQuery item = this.adapter.getItem(position);
		// Kind 1 plays the channel live, kind 2 plays it from the stored date; other kinds only
		// dismiss the dialog.
		if (item.getKind() == 1) {
			this.selector.playChannel(item.getChannel());
		}
		if (item.getKind() == 2) {
			this.selector.playChannelAt(item.getChannel(), item.getDate());
		}
		this.dialog.dismiss();
	
	}
}
