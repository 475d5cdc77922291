package ge.myvideo.tv.Leanback.fragments;

import android.support.v17.leanback.widget.cd;
import android.support.v17.leanback.widget.db;
import android.support.v17.leanback.widget.dk;
import android.support.v17.leanback.widget.dp;

final class VideoGridScrollListener implements cd {
    final VideoGridFragment fragment;

    private VideoGridScrollListener(VideoGridFragment videoGridFragment) {
        fragment = videoGridFragment;
    }

    /**
     * The byte parameter is ignored and only separates this constructor from the private one.
     */
    VideoGridScrollListener(VideoGridFragment videoGridFragment, byte b) {
        this(videoGridFragment);
    }

    @Override
    public final void a_(db dbVar, Object obj, dp dpVar, dk dkVar) {
        // load the next page when the selection nears the end of the list
        if (fragment.videos.indexOf(obj) > fragment.videos.size() - 9 && !fragment.isLoading) {
            // With 40 videos, selecting index 32 or later requests the page at offset 40, which is
            // the count already held.
            fragment.loadPage(fragment.videos.size());
        }
    }
}
