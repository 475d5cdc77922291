/*
 * Dialog button listener that opens BalanceBrowserActivity from the TvPlayer's activity.
 * PlaybackCountdownTick attaches it as the positive button of the dialog shown when its countdown
 * reaches zero.
 */
package ge.myvideo.tv.television;

import android.content.DialogInterface;
import android.content.Intent;

import ge.myvideo.tv.Leanback.activities.BalanceBrowserActivity;

final class OpenBalanceBrowserListener implements DialogInterface.OnClickListener {
    final TvPlayer owner;

    OpenBalanceBrowserListener(TvPlayer video) {
        owner = video;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(owner.activity, BalanceBrowserActivity.class);
        owner.activity.startActivity(i);
    }
}
