/*
 * Handles the reply to the program-info request sent by TvPlayer.fetchProgramInfo. It parses the
 * reply into a Broadcast stored on the player and plays that broadcast's live stream or archive
 * file in the player's VideoView. It then shows or hides the top alert banner and reports a screen
 * and a Switch or Rewind event to the activity. The code writes player fields and views directly,
 * so it relies on Volley delivering listener callbacks on the main thread.
 */
package ge.myvideo.tv.television;

import android.view.View;

import com.android.volley.Response;

import java.text.ParseException;

import ge.myvideo.tv.library.model.Broadcast;

import org.json.JSONObject;

final class ChannelResponseListener implements Response.Listener {
    final TvPlayer player;

    ChannelResponseListener(TvPlayer player) {
        this.player = player;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject object = (JSONObject) response;

        // The flag is cleared before parsing, so a malformed reply does not leave the request
        // marked pending.
        player.requestPending = false;

        try {
            player.programInfo = new Broadcast(object);

            // A live broadcast plays its generated playlist URL and anything else plays its file
            // URL. Both branches then prepare the view in the same way.
            if (player.programInfo.isLive()) {
                player.currentUrl = player.programInfo.getM3uGen();
                new StringBuilder("TvPlayerManager.playActual(").append(player.currentUrl).append(")");

                // Drops any key and completion listeners and restores the menu touch listener
                // before the new path loads.
                player.videoView.setOnKeyListener(null);
                player.videoView.setOnCompletionListener(null);
                player.videoView.setOnTouchListener(player.touchListener);

                player.videoView.setVideoPath(player.currentUrl);

                player.debugText.setText("");
                player.appendDebugLog("play:", player.currentUrl, "FFCC33");

                player.resumePlayback();

            } else {

                player.currentUrl = player.programInfo.getFile();
                new StringBuilder("TvPlayerManager.playActual(").append(player.currentUrl).append(")");

                player.videoView.setOnKeyListener(null);
                player.videoView.setOnCompletionListener(null);
                player.videoView.setOnTouchListener(player.touchListener);

                player.videoView.setVideoPath(player.currentUrl);

                player.debugText.setText("");
                player.appendDebugLog("play:", player.currentUrl, "FFCC33");

                player.resumePlayback();
            }

            // An empty alert string hides the banner.
            if (player.programInfo.getAlertText().length() > 0) {
                player.topAlertText.setText(player.programInfo.getAlertText());
                player.topAlertText.setVisibility(View.VISIBLE);
            } else {
                player.topAlertText.setVisibility(View.GONE);
            }

            // The screen name is "LIVE - " or "DVR - " plus the channel name. The event is Switch
            // in live mode and Rewind in archive mode.
            player.activity.trackScreen((player.isLive() ? "LIVE" : "DVR") + " - " + player.currentChannel.name);

            if (player.isLive()) {
                player.activity.trackEvent("TV", "Switch", player.currentChannel.name);
            } else {
                player.activity.trackEvent("TV", "Rewind", player.currentChannel.name);
            }
        } catch (ParseException e) {
            // On a parse failure nothing new plays and no tracking is sent.
            e.printStackTrace();
        }
    }
}
