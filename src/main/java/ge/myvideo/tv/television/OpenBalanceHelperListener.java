/*
 * Dialog button listener that opens BalanceHelperActivity from the TvPlayer's activity.
 * PlaybackCountdownTick uses it for the single button of its RUSSIAN_UI dialog, shown when the
 * countdown reaches zero.
 */
package ge.myvideo.tv.television;

import android.content.DialogInterface;
import android.content.Intent;

import ge.myvideo.tv.Leanback.activities.BalanceHelperActivity;

final class OpenBalanceHelperListener implements DialogInterface.OnClickListener {
    final TvPlayer owner;

    OpenBalanceHelperListener(TvPlayer video) {
        owner = video;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.activity, BalanceHelperActivity.class);
        owner.activity.startActivity(intent);
    }
}
