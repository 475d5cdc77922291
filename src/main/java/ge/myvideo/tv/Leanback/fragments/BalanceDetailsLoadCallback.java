/*
 * Builds the details screen for one subscription package from a loaded JSON response. A class
 * presenter selector sends DetailsOverviewRow items to the fragment's details presenter and
 * ListRow items to a ListRowPresenter with a custom header. The package parsed from "pack_data"
 * becomes a DetailsOverviewRow, which is the first row of a new root adapter. The "chans" array
 * then goes to BalanceDetailsFragment.showPackItems.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import az.myvideo.tv.R;

import org.json.JSONObject;

import ge.myvideo.tv.Leanback.presenters.RowHeaderPresenter;
import ge.myvideo.tv.library.model.SubscriptionPackage;
import ge.myvideo.tv.library.network.ResponseCallback;

final class BalanceDetailsLoadCallback implements ResponseCallback {

	@Override
	public void onResponse(Object result) {
		final JSONObject object = (JSONObject) result;
		final ClassPresenterSelector classPresenterSelector = new ClassPresenterSelector();
		classPresenterSelector.addClassPresenter(DetailsOverviewRow.class, fragment.detailsPresenterSelector);
		final ListRowPresenter rowPresenter = new ListRowPresenter();
		rowPresenter.setHeaderPresenter(new RowHeaderPresenter());
		classPresenterSelector.addClassPresenter(ListRow.class, rowPresenter);
		fragment.rootAdapter = new ArrayObjectAdapter(classPresenterSelector);
		fragment.packet = SubscriptionPackage.fromJson(object.optJSONObject("pack_data"));
		fragment.actionAdapter = new DetailsOverviewRow(fragment.packet);
		fragment.actionAdapter.setImageScaleUpAllowed(true);
		// The buy action has id 1 and shows the package price as its second label, so a price of 5
		// is shown as "5".
		fragment.buyPacketAction = new Action(1, fragment.getString(R.string.action_buy), "" + fragment.packet.getPrice());
		// The auto-renew action (id 2) is built in both cases, with the on label and green switch
		// when renewal is enabled and the off label and red switch otherwise. It is added to the
		// row only for an active package.
		if (fragment.packet.isAutoRenewalEnabled()) {
			fragment.autoRenewAction = new Action(2, fragment.getString(R.string.auto_renewal), fragment.getString(R.string.on), fragment.getResources().getDrawable(R.drawable.new_switch_green));
		} else {
			fragment.autoRenewAction = new Action(2, fragment.getString(R.string.auto_renewal), fragment.getString(R.string.off), fragment.getResources().getDrawable(R.drawable.new_switch_red));
		}
		fragment.actionAdapter.addAction(fragment.buyPacketAction);
		if (fragment.packet.isActive()) {
			fragment.actionAdapter.addAction(fragment.autoRenewAction);
		}
		fragment.detailsPresenterSelector.setBackgroundColor(fragment.getResources().getColor(R.color.detail_background));
		fragment.detailsPresenterSelector.setStyleLarge(true);
		fragment.detailsPresenterSelector.setOnActionClickedListener(fragment);
		fragment.rootAdapter.add(fragment.actionAdapter);
		// The adapter is set after the overview row is added, so the screen opens with it.
		// optJSONArray passes null to showPackItems when "chans" is absent.
		fragment.setAdapter(fragment.rootAdapter);
		BalanceDetailsFragment.showPackItems(fragment, object.optJSONArray("chans"));
	}

	final BalanceDetailsFragment fragment;

	BalanceDetailsLoadCallback(final BalanceDetailsFragment fragment) {
		this.fragment = fragment;
	}
}
