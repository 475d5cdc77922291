/*
 * Refreshes subtitle and package flag on already loaded channels from a channel-list response,
 * requested by ChannelListController.reloadChannels, then redraws the list.
 */
package ge.myvideo.tv.television;

import ge.myvideo.tv.library.model.Channel;
import ge.myvideo.tv.library.network.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class ChannelInfoCallback implements ResponseCallback {

	final ChannelListController controller;

	ChannelInfoCallback(ChannelListController controller){
		this.controller = controller;
	}

	@Override
	public final void onResponse(Object data) {
		final JSONObject rsp = (JSONObject) data;
		final JSONArray chans = rsp.optJSONArray("chans");
		// Each loaded channel is compared against every response entry, so a later match
		// overwrites an earlier one.
		for (int i = 0; i < controller.channels.size(); i++) {
			final Channel channel = controller.channels.get(i);
			for (int j = 0; j < chans.length(); j++) {
				final JSONObject chn = chans.optJSONObject(j);
				// Matches by chanName; entries without allow 1 leave the channel's current values
				// unchanged.
				if (chn.optString("chanName").equals(channel.chanName) && chn.optInt("allow") == 1) {
					channel.subtitle = chn.optString("subtitle");
					channel.packAllowed = chn.optInt("pack_allowed");
				}
			}
		}
		controller.adapter.notifyDataSetChanged();
	}
}
