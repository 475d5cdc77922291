/*
 * Receives the image URL parsed from an artist lookup response.
 */
package ge.myvideo.tv.library.radio;

public interface ArtistImageCallback {
    void onArtistImage(String url);
}
