/*
 * Network reply handler for the balance screen: it toasts the raw reply JSON, then has the
 * fragment reload its details and refresh its balance, with no success check on the reply.
 */
package ge.myvideo.tv.Leanback.fragments;

import org.json.JSONObject;

import ge.myvideo.tv.library.utils.ToastUtils;
import ge.myvideo.tv.library.network.ResponseCallback;

final class BalanceRefreshCallback implements ResponseCallback {
    final BalanceDetailsFragment fragment;

    BalanceRefreshCallback(BalanceDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object obj) {
        ToastUtils.showToast(((JSONObject) obj).toString());
        fragment.loadDetails();
        fragment.refreshBalance();
    }
}
