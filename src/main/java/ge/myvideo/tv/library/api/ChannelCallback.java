package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.model.Channel;

import java.util.List;

/**
 * Callback for channel-list requests. Receives the list of {@link Channel}
 * objects ordered as they came from the server.
 */
public interface ChannelCallback {
	/**
	 * @param channels complete channel list (may be empty; never null).
	 */
	void onChannels(List<Channel> channels);
}
