// Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves: the player, handing on to android.media.MediaPlayer.
package com.google.android.exoplayer;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the stream of the renderers' source through one MediaPlayer. Callbacks arrive on the
 * looper of the thread that created the player. A seek or volume given before the stream is
 * prepared is applied once it is.
 */
final class ExoPlayerImpl implements ExoPlayer, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private MediaCodecVideoTrackRenderer videoRenderer;
    private MediaCodecAudioTrackRenderer audioRenderer;
    private boolean playWhenReady;
    private boolean prepared;
    private int state = STATE_IDLE;
    private long pendingSeekMs = -1;
    private Float volume;

    ExoPlayerImpl() {
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(TrackRenderer... renderers) {
        String uri = null;
        for (TrackRenderer renderer : renderers) {
            if (renderer instanceof MediaCodecVideoTrackRenderer) videoRenderer = (MediaCodecVideoTrackRenderer) renderer;
            if (renderer instanceof MediaCodecAudioTrackRenderer) audioRenderer = (MediaCodecAudioTrackRenderer) renderer;
            if (uri == null && renderer.source != null && renderer.source.getUri() != null) uri = renderer.source.getUri().toString();
        }
        try {
            mediaPlayer.setDataSource(uri);
            mediaPlayer.prepareAsync();
            // Listeners hear STATE_PREPARING before prepare() returns, whereas the library posts
            // its state changes to listeners later through a Handler.
            setState(STATE_PREPARING);
        } catch (IOException | RuntimeException e) {
            reportError(new ExoPlaybackException(e));
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            if (prepared) {
                if (playWhenReady) mediaPlayer.start();
                else mediaPlayer.pause();
            }
            for (Listener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
        }
        // The library calls onPlayWhenReadyCommitted only after a changed value has reached its
        // playback thread; this stub calls it at once, even when the value did not change.
        for (Listener listener : listeners) listener.onPlayWhenReadyCommitted();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        if (prepared) mediaPlayer.seekTo((int) positionMs);
        else pendingSeekMs = positionMs;
    }

    @Override
    public void stop() {
        if (prepared) mediaPlayer.stop();
        prepared = false;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        prepared = false;
        listeners.clear();
        mediaPlayer.release();
    }

    @Override
    public void sendMessage(ExoPlayerComponent target, int messageType, Object message) {
        // Messages for renderers this player was not prepared with are dropped.
        if (target != null && target == videoRenderer && messageType == MediaCodecVideoTrackRenderer.MSG_SET_SURFACE) {
            mediaPlayer.setSurface((Surface) message);
        } else if (target != null && target == audioRenderer && messageType == MediaCodecAudioTrackRenderer.MSG_SET_VOLUME) {
            volume = (Float) message;
            if (prepared) mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message) {
        // This returns as soon as sendMessage does, because sendMessage applies the message at
        // once; the library's version blocks until its playback thread has handled the message.
        sendMessage(target, messageType, message);
    }

    @Override
    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : UNKNOWN_TIME;
    }

    @Override
    public long getCurrentPosition() {
        if (prepared) return mediaPlayer.getCurrentPosition();
        return pendingSeekMs > 0 ? pendingSeekMs : 0;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (volume != null) mediaPlayer.setVolume(volume, volume);
        if (pendingSeekMs > 0) mediaPlayer.seekTo((int) pendingSeekMs);
        pendingSeekMs = -1;
        if (playWhenReady) mediaPlayer.start();
        setState(STATE_READY);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) setState(STATE_BUFFERING);
        else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) setState(STATE_READY);
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(STATE_ENDED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        reportError(new ExoPlaybackException("MediaPlayer error " + what + ", " + extra));
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        final MediaCodecVideoTrackRenderer renderer = videoRenderer;
        if (renderer == null || renderer.eventListener == null || width == 0 || height == 0) return;
        final int w = width, h = height;
        Runnable report = new Runnable() {
            @Override
            public void run() {
                renderer.eventListener.onVideoSizeChanged(w, h);
            }
        };
        if (renderer.eventHandler != null) renderer.eventHandler.post(report);
        else report.run();
    }

    private void setState(int state) {
        this.state = state;
        for (Listener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
    }

    private void reportError(ExoPlaybackException error) {
        setState(STATE_IDLE);
        for (Listener listener : listeners) listener.onPlayerError(error);
    }
}
