/*
 * Turns the balance screen's server response into UI state. It hides the activity's buffering
 * view, turns each entry of the "services" array into a SubscriptionPackage, puts them into a new
 * BalancePresenter set as the list adapter, and writes the "balance" number as text. All of its
 * output goes into fields of the BalanceActivity passed at construction.
 */
package ge.myvideo.tv.activity;

import android.view.View;

import ge.myvideo.tv.billing.BalancePresenter;
import ge.myvideo.tv.library.model.SubscriptionPackage;
import ge.myvideo.tv.library.network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class BalanceLoadCallback implements ResponseCallback
{
	final BalanceActivity balanceActivity;

	BalanceLoadCallback(BalanceActivity balanceActivity)
	{
		this.balanceActivity = balanceActivity;
	}

	@Override
	public final void onResponse(Object response)
	{
		JSONObject jsonObject = (JSONObject) response;
		final BalanceActivity activity = this.balanceActivity;
		// The buffering view is hidden before parsing, so it is gone whatever the response holds.
		activity.mBuffering.setVisibility(View.GONE);
		final JSONArray jsonArray = jsonObject.optJSONArray("services");
		ArrayList<SubscriptionPackage> subscriptionPackages = new ArrayList<>();
		// A missing or non-array "services" value leaves the list empty, and the presenter is
		// still built and attached.
		if (jsonArray != null)
		{
			for (int i = 0; i < jsonArray.length(); ++i)
			{
				subscriptionPackages.add(SubscriptionPackage.fromJson(jsonArray.optJSONObject(i)));
			}
		}
		this.balanceActivity.balancePresenter = new BalancePresenter(this.balanceActivity
				.getBaseContext(), subscriptionPackages);
		this.balanceActivity.mLLBalancePacks.setAdapter(this.balanceActivity.balancePresenter);
		// If "balance" is absent or not numeric, optDouble gives NaN and the label reads "NaN"; a
		// value of 12.5 shows as "12.5".
		final double balance = jsonObject.optDouble("balance");
		this.balanceActivity.mTVBalanceNum.setText(String.valueOf(balance));
	}
}
