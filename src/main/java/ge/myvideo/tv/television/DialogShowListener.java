/*
 * Runs a setup action when the dialog appears, then makes the given picker the controller's
 * selected picker.
 */
package ge.myvideo.tv.television;

import android.content.DialogInterface;
import android.widget.NumberPicker;

final class DialogShowListener implements DialogInterface.OnShowListener {
    final RewindController owner;
    final Runnable onShow;
    final NumberPicker picker;

    DialogShowListener(RewindController owner, Runnable onShow, NumberPicker picker) {
        this.owner = owner;
        this.onShow = onShow;
        this.picker = picker;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // The order matters when the action clears activation, as ResetPickersRunnable does:
        // selecting afterwards keeps the chosen picker highlighted.
        onShow.run();
        owner.selectPicker(picker);
    }
}
