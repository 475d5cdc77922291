package ge.myvideo.tv.Leanback.fragments;

import android.support.v17.leanback.widget.et;

/**
 * Adds no members beyond the fragment reference.
 */
final class SearchFragmentListener implements et {
    final BaseSearchFragment fragment;

    SearchFragmentListener(BaseSearchFragment baseSearchFragment) {
        fragment = baseSearchFragment;
    }
}
