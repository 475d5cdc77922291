/*
 * Pairs a Channel with a selected flag for the channel sorting lists; every new entry starts
 * unselected.
 */
package ge.myvideo.tv.Leanback.activities;

import ge.myvideo.tv.library.model.Channel;

public final class ChannelEntry {
    public Channel channel;
    public boolean selected;

    public ChannelEntry(Channel channel) {
        this.channel = channel;
        selected = false;
    }
}
