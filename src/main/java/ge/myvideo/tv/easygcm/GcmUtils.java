package ge.myvideo.tv.easygcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

import ge.myvideo.tv.library.bases.BaseApplication;

/**
 * GCM registration: one RegisterTask at a time, the id kept per app version, and the id handed to
 * the application, which implements GcmCallback.
 */
public final class GcmUtils {
    static boolean logEnabled = true;
    private static final GcmUtils instance = new GcmUtils();
    final AtomicBoolean registering = new AtomicBoolean(false);

    /**
     * Called at start. Registers unless this app version already has an id; the sender id is kept
     * for registering again after an update.
     */
    public static void register(Context context, String senderId) {
        RegistrarStore store = instance.getStore(context);
        store.saveSenderId(senderId);
        if (store.getId().length() == 0) {
            instance.startRegistration(context, senderId, null);
        }
    }

    /** Registers again with the saved sender id; the callback runs when that ends. */
    static void registerAgain(Context context, RegisterCallback callback) {
        instance.startRegistration(context, instance.getStore(context).getSenderId(), callback);
    }

    private void startRegistration(Context context, String senderId, RegisterCallback callback) {
        // A registration already running is left to finish; the callback then runs at once.
        if (senderId.length() > 0 && registering.compareAndSet(false, true)) {
            new RegisterTask(this, context.getApplicationContext(), senderId, callback).execute();
        } else if (callback != null) {
            callback.onComplete();
        }
    }

    RegistrarStore getStore(Context context) {
        return new RegistrarStore(context);
    }

    /** Hands the new id to the application, which saves it as its GCM token. */
    static void storeRegistrationId(Context context, String registrationId) {
        ((GcmCallback) context.getApplicationContext()).onRegistered(registrationId);
    }

    /** The registration id and the app version it was issued for, and the sender id. */
    static final class RegistrarStore {
        private final SharedPreferences prefs;

        RegistrarStore(Context context) {
            prefs = context.getSharedPreferences("easygcm", Context.MODE_PRIVATE);
        }

        void saveId(String registrationId) {
            prefs.edit().putString("registration_id", registrationId).putInt("app_version", BaseApplication.getVersionCode()).commit();
        }

        /** "" when there is none or it was issued for another app version. */
        String getId() {
            if (prefs.getInt("app_version", Integer.MIN_VALUE) != BaseApplication.getVersionCode()) {
                return "";
            }
            return prefs.getString("registration_id", "");
        }

        void saveSenderId(String senderId) {
            prefs.edit().putString("sender_id", senderId).commit();
        }

        String getSenderId() {
            return prefs.getString("sender_id", "");
        }
    }
}
