/*
 * Registers with Google Cloud Messaging on a background thread, retrying up to five times with
 * doubling waits. On success the new ID is saved twice: once through the owner's store and once
 * through GcmUtils.storeRegistrationId. On both success and failure, the owner's registering flag
 * is then cleared and the optional callback runs. That callback runs on the worker thread, not the
 * UI thread.
 */
package ge.myvideo.tv.easygcm;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

final class RegisterTask extends AsyncTask {
    final GcmUtils owner;
    final Context context;
    final String senderId;
    final RegisterCallback callback;

    RegisterTask(GcmUtils owner, Context context, String senderId, RegisterCallback callback) {
        this.owner = owner;
        this.context = context;
        this.senderId = senderId;
        this.callback = callback;
    }

    protected final Object doInBackground(Object[] nothing) {
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        int retries = 5;
        int n = 0;
        // Waits of 2000, 4000, 8000 and 16000 ms follow failed attempts one to four. No wait
        // follows the fifth failure, so at most 30 seconds are spent sleeping.
        long waitDuration = 2000;
        String result = null;

        // retry with exponential backoff
        while(n < retries)
        {
            try {
                result = gcm.register(senderId);
                break;
            }
            catch(IOException ex) {
                if(GcmUtils.logEnabled)
                {
                    Log.w("GcmUtils", "Failed to register. Error :" + ex.getMessage());
                }
                // Skipping the sleep after the last attempt avoids a pointless wait before giving
                // up.
                if(n+1 < retries)
                {
                    try {
                        // An interrupt is swallowed, so the next attempt simply starts early
                        // instead of aborting the loop.
                        Thread.sleep(waitDuration);
                    }
                    catch(InterruptedException e)
                    {

                    }
                    waitDuration *= 2;
                }
            }
            n++;
        }

        if(result != null)
        {
            if(GcmUtils.logEnabled)
            {
                new StringBuilder("New registration ID=[").append(result).append("]");
            }
            // The ID is stored only when some attempt returned a result; a failed run leaves
            // earlier stored values untouched.
            GcmUtils.RegistrarStore registrarStore = owner.getStore(context);
            registrarStore.saveId(result);
            GcmUtils.storeRegistrationId(context, result);
        }
        else
        {
            if(GcmUtils.logEnabled)
            {
                Log.w("GcmUtils", "Definitely failed to register after 5 retries");
            }
        }

        // The flag is reset on success and failure alike, and before the callback runs, so the
        // callback sees registration as finished.
        owner.registering.set(false);
        if(callback != null)
        {
            callback.onComplete();
        }

        return null;
    }
}
