/*
 * Network reply handler for a balance action: it toasts the raw reply JSON, then reloads the
 * fragment's details on success or toasts the reply's message otherwise.
 */
package ge.myvideo.tv.Leanback.fragments;

import org.json.JSONObject;

import ge.myvideo.tv.library.utils.ToastUtils;
import ge.myvideo.tv.library.network.ResponseCallback;

final class BalanceResultCallback implements ResponseCallback {
    final BalanceDetailsFragment fragment;

    BalanceResultCallback(BalanceDetailsFragment balanceDetailsFragment) {
        fragment = balanceDetailsFragment;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        ToastUtils.showToast(jSONObject.toString());
        // optBoolean gives false when success is absent or not a boolean, so such replies take the
        // message branch.
        if (jSONObject.optBoolean("success")) {
            fragment.loadDetails();
        } else {
            ToastUtils.showToast(jSONObject.optString("message"));
        }
    }
}
