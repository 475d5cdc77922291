/*
 * Handles clicks on the TvBackMenu overlay buttons by branching on the clicked view's id. Each
 * branch does one of three things: it forwards to the menu's TvPlayer controller (seeking, live
 * switch, play/pause, display mode, second-screen pin), opens the host's menu panel, or starts
 * another activity. Branches that leave the overlay call hideMenu. The seek and play/pause
 * branches keep the overlay open, and refresh its rewind buttons when the playback state changes.
 */
package ge.myvideo.tv.television;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import az.myvideo.tv.R;

import ge.myvideo.tv.Leanback.activities.ChannelSorterActivity;
import ge.myvideo.tv.Leanback.activities.LauncherActivity;
import ge.myvideo.tv.Leanback.activities.UserChannelGridActivity;
import ge.myvideo.tv.activity.TvTvActivity;
import ge.myvideo.tv.library.FeatureFlags;

final class BackMenuClickListener implements View.OnClickListener {
    final TvBackMenu menu;

    BackMenuClickListener(TvBackMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        // Any click restarts the auto-hide countdown, so the overlay stays up while the user keeps
        // pressing buttons.
        menu.scheduleHide(menu.hideDelayMillis);
        final int vId = v.getId();
        if (vId == R.id.ibRWm1) {
            // Rewind and forward buttons pass signed seconds: negative values move back, for
            // example ibRWm5 moves back 300 seconds.
            menu.controller.seekBySeconds(-60);
        } else if (vId == R.id.ibRWm5) {
            menu.controller.seekBySeconds(-300);
        } else if (vId == R.id.ibRWm30s) {
            menu.controller.seekBySeconds(-30);
        } else if (vId == R.id.ibRWp30s) {
            menu.controller.seekBySeconds(30);
        } else if (vId == R.id.ibRWp1) {
            menu.controller.seekBySeconds(60);
        } else if (vId == R.id.ibRWp5) {
            menu.controller.seekBySeconds(300);
        } else if (vId == R.id.ibRWLive) {
            menu.controller.onSwitchPressed();
            menu.updateRewindButtons();
        } else if (vId == R.id.ibRWCal) {
            menu.host.showMenuPanel(FeatureFlags.CALENDAR_TOUCH_MODE.booleanValue());
        } else if (vId == R.id.ibRWPlay) {
            menu.controller.resumePlayback();
            menu.updateRewindButtons();
            // Focus moves to the opposite control, pause after play and play after pause, so
            // pressing again undoes the action.
            menu.rwPause.requestFocus();
        } else if (vId == R.id.ibRwPause) {
            menu.controller.pausePlayback();
            menu.updateRewindButtons();
            menu.rwPlay.requestFocus();
        } else if (vId == R.id.ibRewindToStart) {
            // Only programs with a known start can be rewound; with a null start nothing happens
            // and the menu stays open.
            if (menu.currentItem.getStart() != null) {
                menu.controller.switchToDate(menu.currentItem.getStart());
                menu.hideMenu();
            }
        } else if (vId == R.id.ibBack) {
            // Returns to the launcher and finishes this activity; the cast requires the menu's
            // context to be a TvTvActivity, otherwise it throws ClassCastException.
            Intent i = new Intent(menu.context, LauncherActivity.class);
            menu.context.startActivity(i);
            ((TvTvActivity) menu.context).finish();
        } else if (vId == R.id.ibHistory) {
            menu.hideMenu();
            ChannelHistory.showHistory(menu.getContext(), menu.controller);
        } else if (vId == R.id.ibChannels) {
            menu.hideMenu();
            menu.controller.showMenuPanel(true);
        } else if (vId == R.id.ibSortFavs) {
            final Intent chanSorter = new Intent(menu.getContext(), ChannelSorterActivity.class);
            menu.getContext().startActivity(chanSorter);
            ((Activity) menu.getContext()).finish();
        } else if (vId == R.id.ibLive) {
            menu.hideMenu();
            menu.controller.onSwitchPressed();
        } else if (vId == R.id.ibUserChannel) {
            final Intent i = new Intent(menu.context, UserChannelGridActivity.class);
            // The extra id is concatenated onto an empty string, so the channelID extra is sent as
            // a String.
            i.putExtra("channelID", "" + menu.currentItem.getExtraId());
            menu.context.startActivity(i);
        } else if (vId == R.id.ibScale) {
            menu.controller.toggleDisplayMode();
        } else if (vId == R.id.ibPin) {
            // The pin and unpin branches swap which of the two buttons is visible, so only the
            // opposite action is offered afterwards.
            menu.pinButton.setVisibility(View.GONE);
            menu.pinRemoveButton.setVisibility(View.VISIBLE);
            menu.controller.showPinPlayer();
            menu.hideMenu();
        } else if (vId == R.id.ibPinRemove) {
            menu.pinButton.setVisibility(View.VISIBLE);
            menu.pinRemoveButton.setVisibility(View.GONE);
            menu.controller.hidePinPlayer();
            menu.hideMenu();
        } else if (vId == R.id.ibAdmin) {
            menu.hideMenu();
            Context context = menu.getContext();
            TvPlayer player = menu.controller;
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.history_dialog);
            ListView lvHistoryList = (ListView) dialog.findViewById(R.id.lvHistoryList);
            // Entry order matters: AdminMenuItemClickListener acts on positions 0 and 1, so
            // reordering these changes which toggle each row triggers.
            String[] menuItems = {
                    "Channel Info (on/off)",
                    "Auto Switch Channels (on/off)"
            };
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, android.R.id.text1, menuItems);
            lvHistoryList.setAdapter(adapter);
            lvHistoryList.setOnItemClickListener(new AdminMenuItemClickListener(player, dialog));
            dialog.setCancelable(true);
            dialog.setTitle("Admin Menu");
            dialog.show();
        }
    }
}
