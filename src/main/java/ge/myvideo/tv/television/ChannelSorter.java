package ge.myvideo.tv.television;

import ge.myvideo.tv.guide.ChannelGuide;

import java.util.ArrayList;

public final class ChannelSorter extends ge.myvideo.tv.library.network.ListSorter{

	/**
	 * Copies into an Object list for ListSorter.applySavedOrder and casts back, returning a new list. The
	 * list passed in is not reordered.
	 */
	public final static ArrayList<ChannelGuide> sortChannels(final ArrayList<ChannelGuide> list) {
		final ArrayList<Object> list_ = new ArrayList<Object>();
		list_.addAll(list);
		final ArrayList<Object> sorted = applySavedOrder(list_);
		ArrayList<ChannelGuide> res = new ArrayList<>();
		for(Object item:sorted){
			ChannelGuide c = (ChannelGuide) item;
			new StringBuilder().append(c.chanName).append(" : ").append(c.subtitle);
			res.add(c);
		}
		return res;		
	}
}
