package ge.myvideo.tv.easygcm;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives MY_PACKAGE_REPLACED. The id is kept per app version, so after an update the app
 * registers again.
 */
public final class GcmPackageReplacedReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        GcmUtils.registerAgain(context, new WakeCompleteAction(this, intent));
    }
}
