/*
 * Reacts to MediaPlayer events for the TvPlayer. Seek completion ends the buffering indicator and
 * schedules the info hide. Buffering start and end info codes drive the activity's buffering
 * indicator and the debug log, and playback completion fetches the next file. seekPending and
 * resumePending are shared with PlayerReadyListener, which extends this class and sets
 * seekPending.
 */
package ge.myvideo.tv.television;

import android.media.MediaPlayer;

import az.myvideo.tv.R;

import ge.myvideo.tv.library.utils.ToastUtils;

import java.net.MalformedURLException;
import java.net.URL;

class PlayerEventListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnSeekCompleteListener {
    /**
     * Set by PlayerReadyListener once the video size is known; while it is set, a buffering-end
     * event also ends the buffering indicator.
     */
    protected boolean seekPending;
    /**
     * When set, the next buffering end clears it and schedules the info hide once.
     */
    protected boolean resumePending;
    final TvPlayer owner;

    PlayerEventListener(TvPlayer video) {
        owner = video;
        seekPending = false;
        resumePending = false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        owner.activity.finishBuffering();
        owner.scheduleHideAfterDelay(false);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        URL u;
        boolean received = true;
        switch (what) {
            case 701: // buffering start
                owner.appendDebugLog("onInfo", "MEDIA_INFO_BUFFERING_START", "b80d09");
                // The stream host and channel name are tracked as a Buffering event; the buffering
                // indicator below starts whether or not tracking succeeded.
                try {
                    u = new URL(owner.currentUrl);
                    owner.activity.trackEvent("Buffering", u.getHost(), owner.currentChannel.channelName);
                } catch (MalformedURLException e) {
                    // unparsable URL: skip tracking
                }
                owner.activity.beginBuffering();
                break;
            case 702: // buffering stop
                owner.appendDebugLog("onInfo", "MEDIA_INFO_BUFFERING_END", "37C0FA");
                if (seekPending)
                    owner.activity.finishBuffering();
                if (resumePending) {
                    resumePending = false;
                    owner.scheduleHideAfterDelay(false);
                }
                break;
            default:
                received = false;
                break;
        }
        // Returns true only for the two buffering codes, telling MediaPlayer the info was handled.
        return received;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The next-file request URL is built from the broadcast's "id" (kept by Broadcast as
        // getChannelId) and the channel id, and is set before the fetch below.
        owner.requestUrl = TvPlayer.infoUrlPrefix + owner.programInfo.getChannelId() + "&chan=" + owner.currentChannel.channelId;
        ToastUtils.showToast(owner.activity.getResources().getString(R.string.please_wait));
        // The finished stream is stopped, then the next program info is fetched using the
        // requestUrl set above.
        owner.videoView.stopPlayback();
        owner.fetchProgramInfo();
    }
}
