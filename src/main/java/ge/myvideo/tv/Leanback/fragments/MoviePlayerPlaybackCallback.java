package ge.myvideo.tv.Leanback.fragments;

import ge.myvideo.tv.Leanback.activities.BasePlayerActivity;

/**
 * Fades the hosting activity in on a() and out on b(). The activity must be a BasePlayerActivity,
 * or the cast throws.
 */
final class MoviePlayerPlaybackCallback extends android.support.v17.leanback.app.bq {
    final MoviePlayerFragment fragment;

    MoviePlayerPlaybackCallback(MoviePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        super.a();
        ((BasePlayerActivity) fragment.getActivity()).fadeIn();
    }

    @Override
    public final void b() {
        super.b();
        ((BasePlayerActivity) fragment.getActivity()).fadeOut();
    }
}
