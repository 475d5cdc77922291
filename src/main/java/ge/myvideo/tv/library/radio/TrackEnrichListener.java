/*
 * Completes the current-track flow after the artist lookup by putting the image URL in the title
 * and the original track text in the subtitle, then calling the owning listener's callback.
 */
package ge.myvideo.tv.library.radio;

import ge.myvideo.tv.library.model2.VideoMeta;

final class TrackEnrichListener implements ArtistImageCallback {

    final VideoMeta track;
    final CurrentTrackListener outer;
    final String currentTrackTitle;

    TrackEnrichListener(CurrentTrackListener trackListener, VideoMeta track, String nowPlaying) {
        this.outer = trackListener;
        this.track = track;
        this.currentTrackTitle = nowPlaying;
    }

    @Override
    public final void onArtistImage(String url) {
        // The URL is empty when the lookup reply had no large image or could not be parsed.
        track.setTitle(url);
        track.setSubtitle(this.currentTrackTitle);
        outer.callback.onTrackInfo(track);
    }
}
