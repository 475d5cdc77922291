// Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves: turns a manifest into its model.
package com.google.android.exoplayer.util;

import java.io.IOException;

public interface ManifestParser<T> {

    /** Stand-in form: gets the manifest's id and URL instead of its loaded stream. */
    T parse(String contentId, String manifestUrl) throws IOException;
}
