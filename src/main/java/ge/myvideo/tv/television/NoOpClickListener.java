/*
 * Dialog button listener that does nothing, so its button only closes the dialog, as AlertDialog
 * buttons do by default.
 */
package ge.myvideo.tv.television;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final TvPlayer owner;

    NoOpClickListener(TvPlayer video) {
        owner = video;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
