/*
 * Dispatches taps in the admin dialog built by BackMenuClickListener: row 0 toggles the player's
 * debug output, row 1 its idle timer, and every tap closes the dialog.
 */
package ge.myvideo.tv.television;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

final class AdminMenuItemClickListener implements AdapterView.OnItemClickListener {
    final TvPlayer owner;
    final Dialog dialog;

    AdminMenuItemClickListener(TvPlayer video, Dialog dlg) {
        owner = video;
        dialog = dlg;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (position == 0)
            owner.toggleDebug();
        if (position == 1)
            owner.toggleIdleTimer();
        dialog.dismiss();
    }
}
