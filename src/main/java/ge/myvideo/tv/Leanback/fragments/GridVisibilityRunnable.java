package ge.myvideo.tv.Leanback.fragments;

import android.view.View;

final class GridVisibilityRunnable implements Runnable {
    final GridPageLoadCallback parent;

    GridVisibilityRunnable(GridPageLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // getView() returns null once the fragment's view is destroyed, and this line then throws.
        parent.fragment.getView().setVisibility(View.VISIBLE);
    }
}
