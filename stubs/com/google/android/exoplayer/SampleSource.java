// Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves: the source a renderer reads.
package com.google.android.exoplayer;

import android.net.Uri;

public interface SampleSource {

    /** Stand-in only: the stream the player hands on to MediaPlayer. */
    Uri getUri();
}
