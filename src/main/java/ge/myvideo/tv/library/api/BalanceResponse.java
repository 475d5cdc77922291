/*
 * Turns the balance endpoint's JSON into a list of SubscriptionPackage objects and a balance.
 * Before the optional BalanceCallback fires, it writes the balance, the active package name and
 * that package's end date to the application preferences. When the response has no services array,
 * nothing is stored and the callback is not called.
 */
package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.R;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.SubscriptionPackage;
import ge.myvideo.tv.library.network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class BalanceResponse implements ResponseCallback {

	final BalanceCallback balanceCallback;

	BalanceResponse(BalanceCallback balanceCallback) {
		this.balanceCallback = balanceCallback;
	}

	@Override
	public final void onResponse(Object response) {
		JSONObject json = (JSONObject) response;
		JSONArray servicesArray = json.optJSONArray("services");
		if (servicesArray != null) {
			List<SubscriptionPackage> packages = new ArrayList<>();
			// optDouble gives NaN when balance is missing or not numeric, so in that case NaN is
			// both stored and passed to the callback.
			Double balance = json.optDouble("balance");
			TvApplication.getPreferences().edit().putFloat("balance_amount", balance.floatValue()).apply();

			boolean balanceStillActive = false;
			for (int i = 0; i < servicesArray.length(); i++) {
				JSONObject packJson = servicesArray.optJSONObject(i);
				SubscriptionPackage pack = SubscriptionPackage.fromJson(packJson);
				// Each active package overwrites the stored name and end date, so when several are
				// active the last one in the array wins.
				if (pack.isActive()) {
					balanceStillActive = true;
					TvApplication.getPreferences().edit()
							.putString("balance_name", pack.getPackName())
							.putInt("balance_end_date", pack.getExpDateTs()).apply();
				}
				packages.add(pack);
			}
			// No active package: store the free plan
			if (!balanceStillActive) {
				TvApplication.getPreferences().edit()
						.putString("balance_name", TvApplication.getAppContext().getString(R.string.free))
						.putInt("balance_end_date", 0).apply();
			}

			if (null != balanceCallback) {
				balanceCallback.onBalance(packages, balance);
			}
		}
	}
}
