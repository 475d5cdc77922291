/*
 * Parses the channel-list response into Channel objects in array order. It always passes a list to
 * the ChannelCallback, and the list is empty when the chans key is absent.
 */
package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.model.Channel;
import ge.myvideo.tv.library.network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class ChannelResponse implements ResponseCallback {

	final ChannelCallback callback;

	ChannelResponse(ChannelCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(Object response) {
		JSONObject reqObj = (JSONObject) response;
		List<Channel> list = new ArrayList<>();
		if (reqObj.has("chans")) {
			JSONArray channels = reqObj.optJSONArray("chans");
			for (int i = 0; i < channels.length(); i++) {
				// optJSONObject returns null for an element that is not an object, and that null
				// is passed on to Channel.fromJson.
				JSONObject channelObj = channels.optJSONObject(i);
				list.add(Channel.fromJson(channelObj));
			}
		}
		callback.onChannels(list);
	}

}
