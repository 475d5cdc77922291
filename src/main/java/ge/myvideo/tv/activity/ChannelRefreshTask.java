/*
 * TimerTask that hands each tick to the activity's handler2 instead of touching views from the
 * Timer's own thread.
 */
package ge.myvideo.tv.activity;

import ge.myvideo.tv.television.ChannelListController;

import java.util.TimerTask;

final class ChannelRefreshTask extends TimerTask {
    final TvTvActivity tvActivity;
    final ChannelListController channelList;

    ChannelRefreshTask(TvTvActivity tvActivity, ChannelListController channelList) {
        this.tvActivity = tvActivity;
        this.channelList = channelList;
    }

    @Override
    public final void run() {
        // handler2 is created as a field while the activity is constructed, which happens on the
        // main thread, so the runnable runs on the UI thread.
        this.tvActivity.handler2.post(new ChannelRefreshRunnable(this));
    }
}
