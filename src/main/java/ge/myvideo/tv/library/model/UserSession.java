/*
 * Keeps the signed-in user's state in static fields and the app's SharedPreferences, and drives
 * login over Volley. login stores the typed name and password in the static fields and queues an
 * auth request. handleAuthResponse, given reply text, updates the static fields, the stored
 * rental, validity and services flags and the server clock, saves the credentials, starts a
 * balance fetch and reports to the callback from setSessionCallback, which must be set before any
 * reply is handled. prepareSession restores fields from storage, logout clears them, and
 * getSessionKey reads the stored key rather than the static one.
 */
package ge.myvideo.tv.library.model;

import android.content.SharedPreferences;
import android.util.Log;

import com.parse.ParseInstallation;

import ge.myvideo.tv.library.FeatureFlags;
import ge.myvideo.tv.library.R;
import ge.myvideo.tv.library.bases.BaseActivity;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.api.BalanceLoader;
import ge.myvideo.tv.library.utils.Dialogs;
import ge.myvideo.tv.library.utils.ServerClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserSession {

    public static String userName;
    public static String userPass;
    public static String userAvatarUrl;
    protected static String sessionKey;
    protected static String displayName;
    protected static int userId;
    protected static int accountStatus;
    private static LoadCallback sessionCallback;
    /**
     * Boxed flag set true only after a successful auth reply and false by logout.
     */
    public static Boolean loggedIn = false;

    public static void setSessionCallback(LoadCallback sessionCallback) {
        UserSession.sessionCallback = sessionCallback;
    }

    public static int getUserId() {
        return userId;
    }

    public static String getSessionKey() {
        SharedPreferences sp = TvApplication.getPreferences();
        // Reads storage, not the static sessionKey, and falls back to "lost_session" when
        // preferences are unavailable or no key is stored; after clearStoredCredentials the stored
        // key is "" and is returned as is.
        return sp != null ? sp.getString("SessionKey", "lost_session") : "lost_session";
    }

    public static String getDisplayName() {
        return displayName;
    }

    public static boolean hasCredentials() {
        new StringBuilder("getUserName() = ").append(getStoredUserName());
        new StringBuilder("getUserPass() = ").append(getStoredUserPass());
        // True only when both the stored name and the stored password are non-empty;
        // clearStoredCredentials makes it false.
        return !getStoredUserName().isEmpty() && !getStoredUserPass().isEmpty();
    }

    private static void saveCredentials(
            String userName,
            String email,
            String userPass,
            String sessionKey,
            String id,
            String avatar
    ) {
        // All six values go out in one synchronous commit; the id is stored as text, for example
        // user 42 as "42".
        TvApplication.getPreferences()
                .edit()
                .putString("UserName", userName)
                .putString("UserPass", userPass)
                .putString("Email", email)
                .putString("SessionKey", sessionKey)
                .putString("UserId", id)
                .putString("UserAvatarURL", avatar)
                .commit()
        ;
    }

    public static void saveGcmToken(String token) {
        // registerDeviceToken reads the token back under the same key.
        TvApplication.getPreferences()
                .edit()
                .putString("GCMTokken", token)
                .commit();
    }

    public static String getStoredUserPass() {
        return TvApplication.getPreferences().getString("UserPass", "");
    }

    public static String getStoredUserName() {
        return TvApplication.getPreferences().getString("UserName", "");
    }

    public static String getStoredEmail() {
        return TvApplication.getPreferences().getString("Email", "");
    }

    public static String getStoredUserId() {
        // Returns "0" only when the key was never stored; logout and clearStoredCredentials store
        // an empty string instead.
        return TvApplication.getPreferences().getString("UserId", "0");
    }

    public static String getStoredAvatarUrl() {
        return TvApplication.getPreferences().getString("UserAvatarURL", "");
    }

    public static boolean isPremium(){
        // Compares the status saved from the last successful auth reply with 5.
        return accountStatus == 5;
    }

    public static boolean isRenting(){
        return TvApplication.getPreferences().getBoolean("isRenting", false);
    }

    public static boolean isValid(){
        return TvApplication.getPreferences().getBoolean("isValid", false);
    }

    private static void setRenting(boolean value) {
        Log.d("RENTPROBLEM", "setIsRenting() called with: " + "value = [" + value + "]");
        // commit() writes synchronously, so isRenting and isValid see the new value right after
        // the call; handleAuthResponse depends on this for its isValid() check.
        TvApplication.getPreferences().edit().putBoolean("isRenting", value).commit();
    }

    private static void setValid(boolean value) {
        Log.d("RENTPROBLEM", "setIsValid() called with: " + "value = [" + value + "]");
        TvApplication.getPreferences().edit().putBoolean("isValid", value).commit();
    }

    public static void logout() {
        // The static fields are reset first; the stored session key then becomes "lost_session",
        // the same value getSessionKey falls back to.
        loggedIn = false;
        sessionKey = displayName = userName = userPass = null;
        userId = 0;

        // The first branch also clears the stored name and password and blanks the Parse
        // installation's user fields, saving them in the background with failures printed by
        // ParseErrorLogger. The second branch leaves UserName and UserPass stored.
        if("TV_BOX".equals("MOBILE")) {
            TvApplication.getPreferences()
                    .edit()
                    .putString("SessionKey", "lost_session")
                    .putString("UserId", "")
                    .putString("UserAvatarURL", "")
                    .putString("UserName", "")
                    .putString("UserPass", "")
                    .commit()
            ;

            ParseInstallation current = ParseInstallation.getCurrentInstallation();

            for (String key : new String[]{"name", "user_email", "fb_id",
                    "user_id", "user_avatar", "user_bd_date",
                    "is_partner", "user_sex"}) current.put(key, "");

            current.saveInBackground(new ParseErrorLogger());
        }else{
            TvApplication.getPreferences()
                    .edit()
                    .putString("SessionKey", "lost_session")
                    .putString("UserId", "")
                    .putString("UserAvatarURL", "")
                    .commit()
            ;
        }


    }

    /**
     * Restores the session fields from the stored credentials, so they can be read before a
     * login response arrives.
     */
    public static void prepareSession() {
        userName = getStoredUserName();
        userPass = getStoredUserPass();
        userAvatarUrl = getStoredAvatarUrl();
        sessionKey = getSessionKey();
    }

    /** A rented box cannot log out, as in the drawer. */
    public static boolean isLogoutLocked() {
        return isRenting();
    }

    public static String getKatvId() {
        return TvApplication.getPreferences().getString("katv_id", "");
    }

    public static void clearStoredCredentials() {
        // Overwrites every credential key, the session key included, with an empty string.
        saveCredentials(
                "",
                "",
                "",
                "",
                "",
                ""
        );
    }

    public static void registerDeviceToken() {
        final String registrationId = TvApplication.getPreferences().getString("GCMTokken", "");
        new StringBuilder("registrationId = [").append(registrationId).append("]");
        // The URL is TvApplication.getUrl(35) with the stored session key appended. The token is
        // whatever saveGcmToken stored, or empty if nothing was saved. Success is ignored, and a
        // failure goes only to VolleyErrorLogger.
        final String sendTokUrl = TvApplication.getUrl(35) + getSessionKey();
        RegistrationRequest request = new RegistrationRequest(
                sendTokUrl,
                new EmptyResponseListener(),
                new VolleyErrorLogger(),
                registrationId);
        TvApplication.getRequestQueue().add(request);
    }


    public static void login(
            BaseActivity activity,
            String userName,
            String userPass) {

        // The static name and password are set before sending because handleAuthResponse saves
        // these static values as the stored credentials.
        UserSession.userName = userName;

        UserSession.userPass = userPass;

        AuthRequest authRequest = new AuthRequest(
                TvApplication.getUrl(9),
                new StringResponseListener(activity),
                new ActivityErrorListener(activity),
                userName,
                userPass
        );

        TvApplication.getRequestQueue().add(authRequest);

    }

    public static void handleAuthResponse(String response, BaseActivity activity, boolean silent) {

        try {
            JSONObject jo = new JSONObject(response);
            // A reply counts as success only with status 1 and an auth_data object. silent
            // suppresses the alert on rejection but never the callback.
            if (jo.optInt("status") == 1 && jo.has("auth_data")) {

                JSONObject ad = jo.optJSONObject("auth_data");
                userId = ad.optInt("user_id");
                sessionKey = ad.optString("ses_key");

                // Both flags default to false when absent and are committed immediately.
                boolean isRenting = ad.optBoolean("box_is_rented", false);
                boolean isValid = ad.optBoolean("client_is_valid", false);

                setRenting(isRenting);
                setValid(isValid);

                JSONObject sesInfo = ad.optJSONObject("ses_info");

                // Only whether user_services is present is stored, not its content.
                setHasActivatedServices(sesInfo.has("user_services"));

                new StringBuilder("set ses_key:").append(sessionKey);
                userAvatarUrl = sesInfo.optString("user_avatar");
                displayName = sesInfo.optString("name", "");
                accountStatus = sesInfo.optInt("status");
                String serverTime = ad.optString("server_time");

                // A missing or malformed server_time is printed and skipped, leaving ServerClock
                // unchanged. Locale.US makes parsing independent of the device locale.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

                    Date date = sdf.parse(serverTime);
                    ServerClock.setServerTime(date);

                } catch (ParseException e) {
                    e.printStackTrace();

                }


                String email = ad.optString("user_email");
                // Falls back to the user name when the reply has no usable email, for example an
                // empty or "null" value.
                if (email == null || email.equals("null") || email.length() == 0) email = userName;

                // katv_id is stored only when FeatureFlags.FLAG_ONE is set; without it getKatvId
                // keeps returning whatever was stored before, or "".
                if (FeatureFlags.FLAG_ONE) {
                    final String katvId = ad.optString("katv_id");
                    TvApplication.getPreferences()
                            .edit()
                            .putString("katv_id", katvId).commit();
                }

                // These are the static userName and userPass that login or prepareSession set
                // earlier.
                saveCredentials(
                        userName,
                        email,
                        userPass,
                        sessionKey,
                        "" + userId,
                        userAvatarUrl
                );

                loggedIn = true;

                // The balance fetch starts after loggedIn is set, with null passed to it.
                BalanceLoader.fetchBalance(null);


                // isValid() rereads the flag just committed, so this equals renting and not valid
                // from the reply; such a box reports failure even though its session was saved.
                if(isRenting && !isValid()){
                    sessionCallback.onFailure();
                }else{
                    sessionCallback.onSuccess();
                }


            } else {
                if (!silent) {
                    Dialogs.showAlert(activity, R.string.error_auth);
                }
                // A rejected reply clears the rental and validity flags but leaves the stored
                // credentials and session key as they were.
                setRenting(false);
                setValid(false);
                sessionCallback.onFailure();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON is handled as a logout before failure is reported.
            logout();
            sessionCallback.onFailure();
        }

    }

    public static void setHasActivatedServices(boolean hasServices) {
        TvApplication.getPreferences().edit().putBoolean("hasActivatedServices", hasServices).commit();
    }

    public static boolean hasActivatedServices() {
        return TvApplication.getPreferences().getBoolean("hasActivatedServices", false);
    }
}
