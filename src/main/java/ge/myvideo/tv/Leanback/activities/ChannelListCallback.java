/*
 * Receives the channel list and passes it on to the sorter activity's loadChannels.
 */
package ge.myvideo.tv.Leanback.activities;

import java.util.ArrayList;
import java.util.List;

import ge.myvideo.tv.library.api.ChannelCallback;
import ge.myvideo.tv.library.model.Channel;

final class ChannelListCallback implements ChannelCallback {
    final ChannelSorterActivity activity;

    ChannelListCallback(ChannelSorterActivity channelSorterActivity) {
        activity = channelSorterActivity;
    }

    @Override
    public final void onChannels(List<Channel> channels) {
        // Copies the channels into a new ArrayList, so loadChannels gets an ArrayList whatever
        // List type was delivered, and the two lists change independently.
        ArrayList<Channel> arrayList = new ArrayList<>();
        arrayList.addAll(channels);
        activity.loadChannels(arrayList);
    }
}
