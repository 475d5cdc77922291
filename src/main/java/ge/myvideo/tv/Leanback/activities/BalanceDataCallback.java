package ge.myvideo.tv.Leanback.activities;

import android.support.v17.leanback.widget.bo;
import android.support.v17.leanback.widget.bp;

import ge.myvideo.tv.Leanback.presenters.RowHeaderPresenter;

import ge.myvideo.tv.library.model.SubscriptionPackage;
import ge.myvideo.tv.library.network.ResponseCallback;

import org.json.JSONObject;

final class BalanceDataCallback implements ResponseCallback {
    final DetailedBalanceActivityPrototype activity;

    BalanceDataCallback(DetailedBalanceActivityPrototype basePlayerActivity) {
        activity = basePlayerActivity;
    }

    @Override
    public final void onResponse(Object result) {
        // result must be a JSONObject, or the cast throws ClassCastException.
        JSONObject object = (JSONObject) result;
        object.toString();

        android.support.v17.leanback.widget.v listAdapter = new android.support.v17.leanback.widget.v();
        listAdapter.a(android.support.v17.leanback.widget.ai.class, activity.actionRow);
        bp rowPresenterSelector = new bp();
        rowPresenterSelector.a(new RowHeaderPresenter());
        listAdapter.a(bo.class, rowPresenterSelector);
        // detailRow is rebuilt on every response.
        activity.detailRow = new android.support.v17.leanback.widget.i(listAdapter);

        // optJSONObject returns null when "pack_data" is absent or is not an object.
        activity.packageModel = SubscriptionPackage.fromJson(object.optJSONObject("pack_data"));

        activity.title.setText(activity.packageModel.getPackName());
        activity.description.setText(activity.packageModel.getPackDesc());
        activity.actionButton.setActivated(activity.packageModel.isActive());

        // Active packages show days left and the auto-renewal state; inactive ones show the price
        // instead.
        if (activity.packageModel.isActive()) {
            DetailedBalanceActivityPrototype.showActiveState(activity);
            activity.enableAction.a(activity.packageModel.isAutoRenewalEnabled());
            activity.actionButton.a(activity.packageModel.getDaysLeft());
        } else {
            activity.actionButton.a(activity.packageModel.getPrice());
        }

        // optJSONArray returns null if "chans" is missing or is not an array.
        activity.rowsFragment.a(object.optJSONArray("chans"));
    }
}
