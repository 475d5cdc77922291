/*
 * Volley success listener that casts the response body to a string, extracts the large artist
 * image URL with RadioClient.parseArtistImage, and passes it to the stored callback.
 */
package ge.myvideo.tv.library.radio;

import com.android.volley.Response;

final class ArtistImageListener implements Response.Listener {
    final ArtistImageCallback callback;

    ArtistImageListener(ArtistImageCallback imageCallback) {
        this.callback = imageCallback;
    }

    @Override
    public final void onResponse(Object response) {
        String jsonString = (String) response;
        // The parser returns an empty string on bad JSON or when no image has size "large", and
        // the callback is still invoked.
        callback.onArtistImage(RadioClient.parseArtistImage(jsonString));
    }
}
