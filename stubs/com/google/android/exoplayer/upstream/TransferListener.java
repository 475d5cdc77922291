// Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves: hears about data transfers.
package com.google.android.exoplayer.upstream;

public interface TransferListener {
}
