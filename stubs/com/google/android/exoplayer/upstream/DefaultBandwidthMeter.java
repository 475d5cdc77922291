// Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves: the bandwidth meter passed to the chunk source and the data source.
package com.google.android.exoplayer.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter {
}
