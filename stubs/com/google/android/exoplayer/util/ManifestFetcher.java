// Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves: loads a manifest and hands it to a callback.
package com.google.android.exoplayer.util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class ManifestFetcher<T> {

    public interface ManifestCallback<T> {
        void onManifest(String contentId, T manifest);

        void onManifestError(String contentId, IOException e);
    }

    private final ManifestParser<T> parser;
    private final String contentId;
    private final String manifestUrl;
    private final String userAgent;

    public ManifestFetcher(ManifestParser<T> parser, String contentId, String manifestUrl, String userAgent) {
        this.parser = parser;
        this.contentId = contentId;
        this.manifestUrl = manifestUrl;
        this.userAgent = userAgent;
    }

    /** Loads once; the callback runs later on the given looper. */
    public void singleLoad(Looper callbackLooper, final ManifestCallback<T> callback) {
        new Handler(callbackLooper).post(new Runnable() {
            @Override
            public void run() {
                T manifest;
                try {
                    manifest = parser.parse(contentId, manifestUrl);
                } catch (IOException e) {
                    callback.onManifestError(contentId, e);
                    return;
                }
                callback.onManifest(contentId, manifest);
            }
        });
    }
}
