package ge.myvideo.tv.easygcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Receives com.google.android.c2dm.intent.RECEIVE and hands the extras of a data message to the
 * application, which implements GcmCallback. Deleted-message and send-error notices are dropped.
 */
public final class GcmBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(GoogleCloudMessaging.getInstance(context).getMessageType(intent))) {
            ((GcmCallback) context.getApplicationContext()).onMessage(intent.getExtras());
        }
    }
}
