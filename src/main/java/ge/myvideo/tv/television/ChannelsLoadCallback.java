/*
 * Builds the initial channel and category lists from the first channel-list response: categories
 * go to the category panel, allowed channels become ChannelGuide entries, the list is put in saved
 * order, and the stored latest channel is played.
 */
package ge.myvideo.tv.television;

import ge.myvideo.tv.guide.ChannelGuide;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.KeyValue;
import ge.myvideo.tv.library.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class ChannelsLoadCallback implements ResponseCallback {
	
	final ChannelListController controller;

	ChannelsLoadCallback(ChannelListController controller){
		this.controller = controller;
	}
	
	@Override
	public final void onResponse(Object data) {
		final JSONObject rsp = (JSONObject) data;
		JSONArray chans = rsp.optJSONArray("chans");
		JSONArray categories = rsp.optJSONArray("cats");
		for(int i=0;i<categories.length();i++){
			JSONObject category = categories.optJSONObject(i);
			KeyValue catValue = new KeyValue(category.optString("name"),category.optString("id"));
			controller.categories.add(catValue);
		}
		controller.categoryPanel.setItems(controller.categories);
		
		for (int i = 0; i < chans.length(); i++) {
			JSONObject chn = chans.optJSONObject(i);
			if (chn.optInt("allow") == 1) {
				// The index passed is the count of channels added so far, so it numbers allowed
				// channels in response order, before sorting.
				ChannelGuide channel = new ChannelGuide(chn.optString("subtitle"), 
						chn.optString("name"),
						chn.optString("chanName"), 
						chn.optString("logo"), 
						controller.channels.size(), 
						chn.optInt("pack_allowed"), 
						chn.optInt("rewind_allowed"), 
						controller.selector, 
						controller.ca,
						controller.container,
						chn.optString("tv_cat",""),
						chn.optBoolean("no_dvr", false));
				
				controller.channels.add(channel);
			}
		}
		controller.channels = ChannelSorter.sortChannels(controller.channels);

		// With no allowed channels nothing is shown or played and buffering is not finished.
		if (controller.channels.size() > 0) {
			controller.adapter.setChannels(controller.channels);
			// An out-of-range saved index, e.g. 7 with 5 channels, falls back to the first
			// channel.
			int first = TvApplication.getPreferences().getInt("latestChannel", 0);
			if (first < 0 || first >= controller.channels.size()) {
				first = 0;
			}
			final ChannelGuide chnl = controller.channels.get(first);
			controller.selector.playChannel(chnl);
			controller.ca.finishBuffering();
		}
	}
}
