/*
 * Runs on the UI thread each time ChannelRefreshTask fires and moves the channel list selection by
 * -2.
 */
package ge.myvideo.tv.activity;

final class ChannelRefreshRunnable implements Runnable {
    final ChannelRefreshTask refreshTask;

    ChannelRefreshRunnable(ChannelRefreshTask channelRefreshTask) {
        this.refreshTask = channelRefreshTask;
    }

    @Override
    public final void run() {
        // Any exception from moveSelection is swallowed, so a failed refresh ends quietly instead
        // of crashing the thread.
        try {
            this.refreshTask.channelList.moveSelection(-2);
        } catch (Exception e) {
        }
    }
}
