/*
 * Moves focus to the given view and only afterwards installs the search fragment as its focus
 * listener, so the listener does not receive the focus gain caused by this request.
 */
package ge.myvideo.tv.Leanback.fragments;

import android.view.View;

final class SearchFocusRunnable implements Runnable {
    final BaseSearchFragment fragment;
    final View view;

    SearchFocusRunnable(BaseSearchFragment baseSearchFragment, View view) {
        fragment = baseSearchFragment;
        this.view = view;
    }

    @Override
    public final void run() {
        view.requestFocus();
        view.setOnFocusChangeListener(fragment);
    }
}
