package ge.myvideo.tv.Leanback.fragments;

import android.view.View;

final class GridVisibilityRunnable implements Runnable {
    final GridPageLoadCallback parent;

    GridVisibilityRunnable(GridPageLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // getView() returns null once the fragment's view is destroyed, so there is nothing to show then.
        View view = parent.fragment.getView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
