/*
 * Subscribe-button handler for a user channel. It sends a request to the subscribe action URL kept
 * in the activity's description field, and SubscribeResponseListener handles the reply.
 */
package ge.myvideo.tv.Leanback.activities;

import android.view.View;

import ge.myvideo.tv.library.network.ApiRequester;

final class UserChannelClickListener implements View.OnClickListener {
    final UserChannelGridActivity activity;

    UserChannelClickListener(UserChannelGridActivity channelActivity) {
        activity = channelActivity;
    }

    @Override
    public final void onClick(View view) {
        UserChannelGridActivity channelActivity = activity;
        ApiRequester.request(channelActivity.description, 2, 60, new SubscribeResponseListener(channelActivity));
    }
}
