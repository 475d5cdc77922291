/*
 * Fills the pack detail screen from a server response. Each entry of the "chans" array becomes a
 * NameValue of logo and name, shown through a new BalancePackPresenter on the channel list view.
 * The "pack_data" object then supplies the title, day count, price and price id, all written into
 * fields of the BalancePackActivity given at construction.
 */
package ge.myvideo.tv.activity;

import az.myvideo.tv.R;

import ge.myvideo.tv.billing.BalancePackPresenter;
import ge.myvideo.tv.library.model.NameValue;
import ge.myvideo.tv.library.network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class BalancePackLoadCallback implements ResponseCallback
{
	final BalancePackActivity balancePackActivity;

	BalancePackLoadCallback(BalancePackActivity balancePackActivity)
	{
		this.balancePackActivity = balancePackActivity;
	}

	@Override
	public final void onResponse(Object response)
	{
		final JSONObject jsonObject = (JSONObject) response;
		final JSONArray jsonArray = jsonObject.optJSONArray("chans");
		ArrayList<NameValue> nameValues = new ArrayList<>();
		JSONObject channel;
		// Without a "chans" array the presenter is still created, only with no rows.
		if (jsonArray != null)
		{
			for (int i = 0; i < jsonArray.length(); ++i)
			{
				channel = jsonArray.optJSONObject(i);
				// optString yields an empty string for a missing "logo" or "name", so a partial
				// entry still adds a row.
				nameValues.add(new NameValue(channel.optString("logo"), channel.optString("name")));
			}
		}
		this.balancePackActivity.packPresenter = new BalancePackPresenter(this.balancePackActivity.getBaseContext(), nameValues);
		this.balancePackActivity.mLVChans.setAdapter(this.balancePackActivity.packPresenter);
		JSONObject packData = jsonObject.optJSONObject("pack_data");
		this.balancePackActivity.mTVPackTitle.setText(packData.optString("pack_name"));
		// The day count and the localized day word are joined with a space, e.g. days 30 gives "30
		// " plus the R.string.day text.
		this.balancePackActivity.mTVDays.setText(String.valueOf(packData.optInt("days") + " " + this.balancePackActivity.getResources().getString(R.string.day)));
		this.balancePackActivity.mTVPrice.setText(String.valueOf(packData.optInt("price") + " " + this.balancePackActivity.getResources().getString(R.string.balance_curr)));
		// The price id is stored on the activity rather than shown, so later code on that activity
		// can read it.
		this.balancePackActivity.priceId = packData.optInt("price_id");
	}
}
