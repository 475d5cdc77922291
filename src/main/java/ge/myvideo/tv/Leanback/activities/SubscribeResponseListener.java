package ge.myvideo.tv.Leanback.activities;

import ge.myvideo.tv.library.utils.ToastUtils;
import ge.myvideo.tv.library.network.ResponseCallback;

import org.json.JSONObject;

/**
 * The server message is always toasted. Only status "ok" flips the local subscribed flag and
 * reruns updateSubscribeButton.
 */
final class SubscribeResponseListener implements ResponseCallback {
    final UserChannelGridActivity activity;

    SubscribeResponseListener(UserChannelGridActivity channelActivity) {
        activity = channelActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject response = (JSONObject) obj;
        ToastUtils.showToast(response.optString("message"));
        if (response.optString("status").equals("ok")) {
            activity.subscribed = !activity.subscribed;
            activity.updateSubscribeButton();
        }
    }
}
