/*
 * Dialog button handler that only dismisses the dialog it was clicked in.
 */
package ge.myvideo.tv.library.utils;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
