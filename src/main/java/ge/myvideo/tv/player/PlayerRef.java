/*
 * Token for one prepare request of a VideoPlayer; comparing tokens by identity decides which
 * request is current.
 */
package ge.myvideo.tv.player;

final class PlayerRef {
    final VideoPlayer player;

    PlayerRef(VideoPlayer player) {
        this.player = player;
    }
}
