/*
 * Receives the PlayerRef token that starts renderer building for one prepare request.
 */
package ge.myvideo.tv.player;

public interface RendererBuilderCallback {
    void onReady(PlayerRef playerRef);
}
