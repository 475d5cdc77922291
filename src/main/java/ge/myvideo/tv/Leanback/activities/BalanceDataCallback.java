/*
 * Fills the package detail screen from a server response. It builds the presenters for the detail
 * rows, parses the "pack_data" object into a SubscriptionPackage kept on the activity, and writes
 * the package's name, description and state into the activity's views. It then hands the "chans"
 * array to the rows fragment. All of this work goes through fields of the
 * DetailedBalanceActivityPrototype passed in at construction.
 */
package ge.myvideo.tv.Leanback.activities;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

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
        // The cast assumes the response is a JSONObject; any other type throws ClassCastException.
        JSONObject object = (JSONObject) result;
        object.toString();

        // DetailsOverviewRow items use the activity's actionRow presenter, and ListRow items use a
        // ListRowPresenter with RowHeaderPresenter headers. The new adapter replaces any earlier
        // detailRow.
        ClassPresenterSelector listAdapter = new ClassPresenterSelector();
        listAdapter.addClassPresenter(DetailsOverviewRow.class, activity.actionRow);
        ListRowPresenter rowPresenterSelector = new ListRowPresenter();
        rowPresenterSelector.setHeaderPresenter(new RowHeaderPresenter());
        listAdapter.addClassPresenter(ListRow.class, rowPresenterSelector);
        activity.detailRow = new ArrayObjectAdapter(listAdapter);

        activity.packageModel = SubscriptionPackage.fromJson(object.optJSONObject("pack_data"));

        activity.title.setText(activity.packageModel.getPackName());
        activity.description.setText(activity.packageModel.getPackDesc());
        activity.actionButton.setActivated(activity.packageModel.isActive());

        // An active package shows the auto-renew switch, checked from the model, along with the
        // days left; an inactive one shows its price instead.
        if (activity.packageModel.isActive()) {
            DetailedBalanceActivityPrototype.addAutoRenewSwitch(activity);
            activity.enableAction.setChecked(activity.packageModel.isAutoRenewalEnabled());
            activity.actionButton.setDays(activity.packageModel.getDaysLeft());
        } else {
            activity.actionButton.setPrice(activity.packageModel.getPrice());
        }

        // optJSONArray gives null when "chans" is missing or is not an array, and that null is
        // passed on as it is.
        activity.rowsFragment.showChannels(object.optJSONArray("chans"));
    }
}
