/*
 * Drives the start of each stream in two steps. onPrepared wires the listeners, starts playback
 * muted and may seek early. The first video size report then sets the display mode, unmutes, and
 * either seeks or ends buffering. onPrepared clears seekPending and that first size report sets
 * it, so only seeks that complete after the size report mark playback as started.
 */
package ge.myvideo.tv.television;

import android.media.MediaPlayer;

import ge.myvideo.tv.library.network.UiUtils;

final class PlayerReadyListener extends PlayerEventListener implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener {
    final TvPlayer owner;

    PlayerReadyListener(TvPlayer video) {
        super(video);
        owner = video;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        if (seekPending) {
            owner.onPlaybackStarted();
            owner.scheduleHideAfterDelay(false);
        }
    }

    @Override
    public final void onPrepared(MediaPlayer mPlayer) {
        // While the player is recovering from an error, a new prepare is ignored and no listeners
        // are attached.
        if (owner.errorRecovering)
            return;
        // Live streams get no seek or completion listeners, so the end of a live stream does not
        // trigger the next-file fetch.
        if (!owner.isLive) {
            mPlayer.setOnSeekCompleteListener(this);
            mPlayer.setOnCompletionListener(this);
        }
        mPlayer.setOnErrorListener(owner);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnVideoSizeChangedListener(this);
        // Playback starts silent; onVideoSizeChanged restores the volume once the video size is
        // known.
        mPlayer.setVolume(0.00f, 0.00f);
        owner.resumePlayback();
        // When UiUtils.isJellyBeanMr1() returns false, the saved offset is applied here; otherwise
        // the seek waits for onVideoSizeChanged.
        if (!UiUtils.isJellyBeanMr1()) {
            if (owner.programInfo.getSeekMillis() != 0)
                mPlayer.seekTo(owner.programInfo.getSeekMillis());
        }
        seekPending = false;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, final int width, final int height) {
        owner.videoWidth = width;
        owner.videoHeight = height;
        owner.appendDebugLog("onVideoSizeChanged", owner.videoWidth + "x" + owner.videoHeight, "37C0FA");
        // Both dimensions zero means no size was reported, so 720x576 is used to give
        // setDisplayMode something to lay out.
        if (owner.videoWidth == 0 && owner.videoHeight == 0) {
            owner.videoWidth = 720;
            owner.videoHeight = 576;
            owner.appendDebugLog("onVideoSizeChanged", "Size Not Detected Setting to default:" + owner.videoWidth + "/" + owner.videoHeight, "37C0FA");
        }
        owner.setDisplayMode(owner.displayMode);
        // The listener removes itself, so only the first size report runs this setup.
        mp.setOnVideoSizeChangedListener(null);
        mp.setVolume(1.00f, 1.00f);
        seekPending = true;
        if (UiUtils.isJellyBeanMr1() && owner.programInfo.getSeekMillis() != 0) {
            mp.getDuration();
            mp.seekTo(owner.programInfo.getSeekMillis());
        } else {
            owner.activity.finishBuffering();
            owner.scheduleHideAfterDelay(false);
        }
    }
}
