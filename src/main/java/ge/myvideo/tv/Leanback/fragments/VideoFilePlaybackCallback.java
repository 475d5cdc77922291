package ge.myvideo.tv.Leanback.fragments;

import android.support.v17.leanback.app.bq;

import ge.myvideo.tv.Leanback.activities.BasePlayerActivity;

/**
 * Runs the base callbacks, then fades the host activity in or out. The host must be a
 * BasePlayerActivity.
 */
final class VideoFilePlaybackCallback extends bq {
	@Override
	public void a() {
		super.a();
		((BasePlayerActivity) fragment.getActivity()).fadeIn();
	}

	@Override
	public void b() {
		super.b();
		((BasePlayerActivity) fragment.getActivity()).fadeOut();
	}

	final VideoFilePlayerFragment fragment;

	VideoFilePlaybackCallback(final VideoFilePlayerFragment fragment) {
		this.fragment = fragment;
	}
}
