/*
 * Runnable that, when run, sets all four paddings of the given view's parent to zero, so the view
 * must already have a ViewGroup parent.
 */
package ge.myvideo.tv.television;

import android.view.View;
import android.view.ViewGroup;

final class PaddingResetTask implements Runnable {

    final RewindController controller;
    final View view;
    PaddingResetTask(RewindController dialog, View view) {
        this.controller = dialog;
        this.view = view;
    }

    @Override
    public final void run() {
        ViewGroup parent = (ViewGroup) view.getParent();
        assert parent != null;
        parent.setPadding(0, 0, 0, 0);
    }
}
