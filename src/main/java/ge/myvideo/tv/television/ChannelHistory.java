/*
 * Keeps a static history of schedule queries, at most eight and one per channel name, and shows it
 * newest first in a dialog whose row clicks go to HistoryItemClickListener.
 */
package ge.myvideo.tv.television;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;

import az.myvideo.tv.R;

import ge.myvideo.tv.adapters.HistoryAdapter;
import ge.myvideo.tv.guide.ScheduleQuery;

import java.util.ArrayList;
import java.util.Collections;

public final class ChannelHistory {

	private static ArrayList<ScheduleQuery> history = new ArrayList<ScheduleQuery>();

	/**
	 * Drops entries with the same channel name, appends the item as newest, then trims the oldest
	 * past eight; e.g. re-adding a listed channel keeps the count and moves it to the end.
	 */
	public static void addToHistory(ScheduleQuery item) {
		ArrayList<ScheduleQuery> histHistory = new ArrayList<ScheduleQuery>(history);
		for (ScheduleQuery q : history) {
			if (q.getChannelName().equals(item.getChannelName())) {
				histHistory.remove(q);
			}
		}
		
		histHistory.add(item);

		history = histHistory;

		if (history.size() > 8) {
			history.remove(0);
		}
	}

	public static void showHistory(Context context, TvPlayer selector) {
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.history_dialog);
		final ListView lv = (ListView) dialog.findViewById(R.id.lvHistoryList);
		final HistoryAdapter adapter = new HistoryAdapter();
		ArrayList<ScheduleQuery> his = new ArrayList<ScheduleQuery>(history);
		// Reversing a copy puts the newest first and leaves the stored order as it is.
		Collections.reverse(his);
		adapter.addAll(his);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new HistoryItemClickListener(adapter, selector, dialog));
		dialog.setCancelable(true);
		dialog.setTitle(R.string.history);
		dialog.show();
	}

}
