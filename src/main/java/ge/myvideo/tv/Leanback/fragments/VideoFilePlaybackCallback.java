package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.app.PlaybackFragment;

import ge.myvideo.tv.Leanback.activities.BasePlayerActivity;

/**
 * Runs the base callbacks, then fades the host activity in or out while the fragment still has
 * it. The host must be a BasePlayerActivity.
 */
final class VideoFilePlaybackCallback extends PlaybackFragment.OnFadeCompleteListener {
	@Override
	public void onFadeInComplete() {
		super.onFadeInComplete();
		if (fragment.getActivity() != null) {
			((BasePlayerActivity) fragment.getActivity()).fadeIn();
		}
	}

	@Override
	public void onFadeOutComplete() {
		super.onFadeOutComplete();
		if (fragment.getActivity() != null) {
			((BasePlayerActivity) fragment.getActivity()).fadeOut();
		}
	}

	final VideoFilePlayerFragment fragment;

	VideoFilePlaybackCallback(final VideoFilePlayerFragment fragment) {
		this.fragment = fragment;
	}
}
