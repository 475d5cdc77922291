/*
 * Application setup and push handling. onCreate initializes analytics, registers the TvLog
 * subclass with Parse, starts Parse and saves the installation, then hooks Picasso into the drawer
 * and registers for GCM. As the GCM callback, it stores the registration value in UserSession and
 * turns each push message's JSON into a content record, dispatched by content_type to a
 * notification view. A Volley error with HTTP status 401 marks the user logged out and opens the
 * login screen.
 */
package ge.myvideo.tv.bases;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.parse.Parse;
import com.parse.ParseInstallation;
import com.parse.ParseObject;

import ge.myvideo.tv.TvLog;
import ge.myvideo.tv.Leanback.activities.LoginActivityPrototype;
import ge.myvideo.tv.easygcm.GcmCallback;
import ge.myvideo.tv.easygcm.GcmUtils;
import ge.myvideo.tv.library.api.ProgramInfoLoader;
import ge.myvideo.tv.library.bases.BaseApplication;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.utils.AnalyticsTrackers;
import ge.myvideo.tv.library.model.UserSession;
import ge.myvideo.tv.library.model2.ContentItem;
import ge.myvideo.tv.library.model2.ContentRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseTVApplication extends BaseApplication implements GcmCallback {
    @Override
    protected final void setupLibraries() {
        // Nothing here atm
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AnalyticsTrackers.initialize2(this);

        // Parse needs subclasses registered before Parse.initialize.
        ParseObject.registerSubclass(TvLog.class);
        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
        ParseInstallation.getCurrentInstallation().saveInBackground();

        // The drawer loads its images through Picasso.
        DrawerImageLoader.init(new DrawerPicassoLoader(this));

        // Registers with GCM; the id arrives in onRegistered, messages in onMessage.
        GcmUtils.register(this, "YOUR_GCM_SENDER_ID");
    }

    @Override
    public final void onVolleyError(VolleyError error) {
        if (error != null && error.networkResponse != null) {
            // Only status 401 is handled; other errors and errors without a network response are
            // ignored.
            if (error.networkResponse.statusCode == 401) {
                Intent intent = new Intent(TvApplication.getAppContext(), LoginActivityPrototype.class);
                // The activity is started from the application context rather than an activity,
                // which requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Bundle bundle = new Bundle();
                bundle.putBoolean("autologin_nologin", true);
                bundle.putBoolean("autologin_autherror", true);
                intent.putExtras(bundle);

                // The session flag is cleared before the login screen opens.
                UserSession.loggedIn = false;

                TvApplication.getAppContext().startActivity(intent);
            }
        }
    }

    @Override
    public final void onMessage(Bundle bundle) {
        String string = bundle.getString("message");
        try {
            JSONObject jsonObject = new JSONObject(string);
            ContentRecord record;
            // A message with additional_info is parsed as a ContentItem; the mv_movie case needs
            // that form, because it casts the record to ContentItem.
            if (jsonObject.has("additional_info")) {
                record = ContentItem.fromJson(jsonObject);
            } else {
                record = ContentRecord.parse(jsonObject);
            }
            // optString returns an empty string when content_type is missing, so such messages,
            // like unknown types, match no case and do nothing.
            switch (jsonObject.optString("content_type")) {
                case "mv_video":
                    // Videos first fetch program info; VideoLoadListener shows the notification
                    // when that info arrives.
                    ProgramInfoLoader.fetchProgramInfo(record.getVideoId(), new VideoLoadListener(this, record));
                    break;

                case "mv_movie":
                    // Posted to the main looper so the notification view is created on the main
                    // thread.
                    new Handler(getMainLooper()).post(new MovieOpenTask(this, (ContentItem) record));
                    break;

                case "yt_video":
                    new Handler(getMainLooper()).post(new YoutubeOpenTask(this, record));
                    break;
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed, and the message is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public final void onRegistered(String senderId) {
        // The value GCM passes in is stored as the session's GCM token.
        UserSession.saveGcmToken(senderId);
    }
}
