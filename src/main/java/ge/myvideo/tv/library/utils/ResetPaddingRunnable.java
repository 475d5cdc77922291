/*
 * Clears the padding of the given view's parent. It must run after the view is attached, which
 * Dialogs ensures by posting it.
 */
package ge.myvideo.tv.library.utils;

import android.view.View;
import android.view.ViewGroup;

final class ResetPaddingRunnable implements Runnable {

    final View view;

    ResetPaddingRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ViewGroup aDialog = (ViewGroup) view.getParent();
        aDialog.setPadding(0, 0, 0, 0);
    }
}
