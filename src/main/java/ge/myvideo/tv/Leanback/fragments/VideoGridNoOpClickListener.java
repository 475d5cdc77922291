package ge.myvideo.tv.Leanback.fragments;

import android.support.v17.leanback.widget.cc;
import android.support.v17.leanback.widget.db;
import android.support.v17.leanback.widget.dk;
import android.support.v17.leanback.widget.dp;

/**
 * Every callback is ignored, so clicks routed here open nothing and the fragment is never read.
 */
final class VideoGridNoOpClickListener implements cc {
    final VideoGridFragment fragment;

    VideoGridNoOpClickListener(VideoGridFragment videoGridFragment) {
        fragment = videoGridFragment;
    }

    @Override
    public final void a(db dbVar, Object obj, dp dpVar, dk dkVar) {
    }
}
