package ge.myvideo.tv;

/**
 * Receives the clicks on PlayerControlView's buttons: back 30 s, back 5 s, play/pause, forward 5 s,
 * forward 30 s and exit.
 */
public interface PlayerControlsListener {
    void seekBackLong();

    void seekBackShort();

    void togglePlayPause();

    void seekForwardShort();

    void seekForwardLong();

    void closePlayer();
}
