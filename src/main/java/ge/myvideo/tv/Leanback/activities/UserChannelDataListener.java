/*
 * Fills the user channel screen from the channel response. A UserProfile built from user_data sets
 * the name, count and category labels and records the subscribe state and action URL; Glide loads
 * the header and avatar images. The optional menu array becomes title/URL items, and the first
 * item's URL seeds the rows fragment before fragments are committed and titles refreshed.
 */
package ge.myvideo.tv.Leanback.activities;

import android.graphics.Color;

import com.bumptech.glide.Glide;

import ge.myvideo.tv.Leanback.CustomClasses.CustomRowsFragment;
import ge.myvideo.tv.library.model.StringPair;
import ge.myvideo.tv.library.model.UserProfile;
import ge.myvideo.tv.library.network.ResponseCallback;
import ge.myvideo.tv.library.network.UiUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class UserChannelDataListener implements ResponseCallback {
    final UserChannelGridActivity activity;

    UserChannelDataListener(UserChannelGridActivity channelActivity) {
        activity = channelActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        JSONObject userData = response.optJSONObject("user_data");
        UserProfile userprofile = UserProfile.fromJson(userData);
        activity.tv_channel_name.setText(userprofile.getChannelName());
        activity.tv_views_count.setText(UiUtils.formatNumber(userprofile.getTotalVideoViews()));
        activity.tv_videos_count.setText(String.valueOf(userprofile.getTotalVideos()));
        activity.tv_subscribers_count.setText(String.valueOf(userprofile.getTotalSubscribers()));
        activity.tv_channel_type.setText(userprofile.getChannelCategory());
        // The subscribed flag, false when absent, is stored on the profile and then read back into
        // activity.subscribed before updateSubscribeButton draws it.
        userprofile.setHasServices(userData.optBoolean("subscribed", false));
        // UserChannelClickListener sends its request to this URL; an empty string is kept when the
        // key is missing.
        activity.description = userData.optString("subscribe_action_url", "");
        activity.subscribed = userprofile.hasServices();
        activity.updateSubscribeButton();
        // Opaque black, set behind the head image.
        activity.userBackground.setBackgroundColor(Color.BLACK);
        Glide.with(activity).load(userprofile.getChannelHeadImage()).into(activity.userBackground);
        Glide.with(activity).load(userprofile.getUserAvatar()).into(activity.avatarImage);
        JSONArray menu = response.optJSONArray("menu");
        if (menu != null) {
            for (int i = 0; i < menu.length(); i++) {
                JSONObject menuItem = menu.optJSONObject(i);
                activity.items.add(new StringPair(menuItem.optString("title"), menuItem.optString("url")));
                activity.titles.add(menuItem.optString("title"));
            }

            // A menu that is present but empty returns before any fragment is committed; with no
            // menu at all, nothing is committed either.
            if (activity.items.isEmpty()) {
                return;
            }
            String url = ((StringPair) activity.items.get(0)).second;
            activity.rowsFragment = CustomRowsFragment.newInstance(url, "");
            activity.commitFragments();
            activity.updateTitles();
        }

    }
}
