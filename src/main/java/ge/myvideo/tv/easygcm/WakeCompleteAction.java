/*
 * Registration-complete callback that releases the wake lock WakefulBroadcastReceiver holds for
 * the stored intent. This ends the wakeful work begun for that broadcast.
 */
package ge.myvideo.tv.easygcm;

import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

final class WakeCompleteAction implements RegisterCallback {
    final GcmPackageReplacedReceiver receiver;
    final Intent intent;

    WakeCompleteAction(GcmPackageReplacedReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public final void onComplete() {
        WakefulBroadcastReceiver.completeWakefulIntent(this.intent);
    }
}
