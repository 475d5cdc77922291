package ge.myvideo.tv.Leanback.fragments;

import android.content.Intent;
import android.view.View;

import ge.myvideo.tv.Leanback.activities.SearchVideosActivity;

/**
 * Opens the video search screen as a new activity over the browser.
 */
final class VideoSearchClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		fragment.getActivity().startActivity(new Intent(fragment.getActivity(), SearchVideosActivity.class));
	}

	final VideoBrowserFragment fragment;

	VideoSearchClickListener(final VideoBrowserFragment fragment) {
		this.fragment = fragment;
	}
}
