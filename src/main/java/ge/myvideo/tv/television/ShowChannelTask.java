/*
 * Deferred task that plays the channel it captured. TvPlayer posts it one second after a channel
 * preview, replacing any earlier pending one, so only the last selection plays.
 */
package ge.myvideo.tv.television;

import ge.myvideo.tv.guide.ChannelGuide;

final class ShowChannelTask implements Runnable {
    final TvPlayer player;
    ChannelGuide channel;

    ShowChannelTask(TvPlayer player, ChannelGuide channel) {
        this.player = player;
        this.channel = channel;
    }

    @Override
    public final void run() {
        player.playChannel(channel);
    }
}
