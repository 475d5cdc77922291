// Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves: a source of media data.
package com.google.android.exoplayer.upstream;

public interface DataSource {
}
