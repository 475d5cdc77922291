/*
 * Dismisses the controller's rewind dialog when the key-mode variant is cancelled.
 */
package ge.myvideo.tv.television;

import android.content.DialogInterface;

final class SecondaryCancelListener implements DialogInterface.OnCancelListener {
    final RewindController owner;

    SecondaryCancelListener(RewindController owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.dialog.dismiss();
    }
}
