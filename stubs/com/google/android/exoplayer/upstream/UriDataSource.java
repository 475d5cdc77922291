// Stand-in for ExoPlayer r1 (com.google.android.exoplayer), which no registry serves: the data source for http(s) URIs; MediaPlayer does the reading here.
package com.google.android.exoplayer.upstream;

public class UriDataSource implements DataSource {

    final String userAgent;
    final TransferListener listener;

    public UriDataSource(String userAgent, TransferListener listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }
}
