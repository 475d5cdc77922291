// Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves: estimates bandwidth from the transfers it hears about.
package com.google.android.exoplayer.upstream;

public interface BandwidthMeter extends TransferListener {
}
