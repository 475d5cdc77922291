/*
 * Opens the movie search screen when the attached view is clicked, starting SearchMoviesActivity
 * from the movie browser's activity. The clicked view itself is not inspected.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.content.Intent;
import android.view.View;

import ge.myvideo.tv.Leanback.activities.SearchMoviesActivity;

final class SearchClickListener implements android.view.View.OnClickListener {
    final MovieBrowserFragment fragment;

    SearchClickListener(MovieBrowserFragment movieBrowserFragment) {
        this.fragment = movieBrowserFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getActivity().startActivity(new Intent(this.fragment.getActivity(), SearchMoviesActivity.class));
    }
}
