// Stand-in for the YouTube Android Player API, which no registry serves: a player that plays
// nothing. It reports loading and loaded for a cued video, start and playing on play(), lets the
// current time run on against a fixed duration while "playing", and reports pause, seek and the
// end of the video to the listeners the app sets. All reports arrive on the main looper.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

final class StandInPlayer implements YouTubePlayer {

    /** Length every cued video is given, since nothing is really loaded. */
    static final int DURATION_MILLIS = 3 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerStateChangeListener stateListener;
    private PlaybackEventListener playbackListener;
    private PlayerStyle style = PlayerStyle.DEFAULT;

    private String videoId;
    private boolean loaded;
    private boolean started;
    private boolean playing;
    /** Position at the moment playing last started, paused or seeked. */
    private int positionMillis;
    /** Uptime at which the current stretch of playing began. */
    private long playingSince;

    private final Runnable endTask = new Runnable() {
        @Override
        public void run() {
            positionMillis = DURATION_MILLIS;
            playing = false;
            if (playbackListener != null) playbackListener.onStopped();
            if (stateListener != null) stateListener.onVideoEnded();
        }
    };

    @Override
    public void cueVideo(final String id) {
        handler.removeCallbacks(endTask);
        videoId = id;
        loaded = false;
        started = false;
        playing = false;
        positionMillis = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) stateListener.onLoading();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (stateListener != null) stateListener.onLoaded(id);
            }
        });
    }

    @Override
    public void play() {
        if (playing || videoId == null) return;
        if (positionMillis >= DURATION_MILLIS) positionMillis = 0;
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        scheduleEnd();
        final boolean first = !started;
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (first && stateListener != null) stateListener.onVideoStarted();
                if (playbackListener != null) playbackListener.onPlaying();
            }
        });
    }

    @Override
    public void pause() {
        if (!playing) return;
        positionMillis = getCurrentTimeMillis();
        playing = false;
        handler.removeCallbacks(endTask);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playbackListener != null) playbackListener.onPaused();
            }
        });
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekToMillis(int milliSeconds) {
        final int target = Math.max(0, Math.min(milliSeconds, getDurationMillis()));
        positionMillis = target;
        if (playing) {
            playingSince = SystemClock.uptimeMillis();
            scheduleEnd();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playbackListener != null) playbackListener.onSeekTo(target);
            }
        });
    }

    @Override
    public int getCurrentTimeMillis() {
        if (!playing) return positionMillis;
        long now = positionMillis + (SystemClock.uptimeMillis() - playingSince);
        return (int) Math.min(now, DURATION_MILLIS);
    }

    @Override
    public int getDurationMillis() {
        return loaded ? DURATION_MILLIS : 0;
    }

    @Override
    public void setPlayerStyle(PlayerStyle playerStyle) {
        style = playerStyle;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        handler.postDelayed(endTask, DURATION_MILLIS - positionMillis);
    }
}
