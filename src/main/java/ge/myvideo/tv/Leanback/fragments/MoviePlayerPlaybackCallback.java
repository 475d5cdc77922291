package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.app.PlaybackFragment;

import ge.myvideo.tv.Leanback.activities.BasePlayerActivity;

/**
 * Fades the hosting activity in on onFadeInComplete() and out on onFadeOutComplete(), while the fragment still has
 * its activity. The activity must be a BasePlayerActivity, or the cast throws.
 */
final class MoviePlayerPlaybackCallback extends PlaybackFragment.OnFadeCompleteListener {
    final MoviePlayerFragment fragment;

    MoviePlayerPlaybackCallback(MoviePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFadeInComplete() {
        super.onFadeInComplete();
        if (fragment.getActivity() != null) {
            ((BasePlayerActivity) fragment.getActivity()).fadeIn();
        }
    }

    @Override
    public final void onFadeOutComplete() {
        super.onFadeOutComplete();
        if (fragment.getActivity() != null) {
            ((BasePlayerActivity) fragment.getActivity()).fadeOut();
        }
    }
}
