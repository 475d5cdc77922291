package ge.myvideo.tv.Leanback.fragments;

import android.support.v17.leanback.widget.cd;
import android.support.v17.leanback.widget.db;
import android.support.v17.leanback.widget.dk;
import android.support.v17.leanback.widget.dp;

/**
 * Ignores every callback; the fragment reference is held but never read.
 */
final class VideoGridNoOpItemListener implements cd {
    final VideoGridFragment fragment;

    VideoGridNoOpItemListener(VideoGridFragment videoGridFragment) {
        fragment = videoGridFragment;
    }

    @Override
    public final void a_(db dbVar, Object obj, dp dpVar, dk dkVar) {
    }
}
