/*
 * Dialog button handler that runs its callback and then dismisses the dialog, so the callback runs
 * while the dialog still shows.
 */
package ge.myvideo.tv.library.utils;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {

    final Runnable callback;

    RetryClickListener(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.run();
        dialog.dismiss();
    }
}
