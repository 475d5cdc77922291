/*
 * Dialog button handler whose onClick body is empty, so a click runs no code of its own.
 */
package ge.myvideo.tv.Leanback.activities;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final DetailedBalanceActivityPrototype activity;

    NoOpClickListener(DetailedBalanceActivityPrototype activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
