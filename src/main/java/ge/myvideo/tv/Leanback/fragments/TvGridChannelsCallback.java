/*
 * Loads a response's "chans" array into the TV grid. Each entry becomes a BalanceItem that is kept
 * in both the fragment's items list and its adapter. The whole range from index 0 is then reported
 * as changed.
 */
package ge.myvideo.tv.Leanback.fragments;

import org.json.JSONArray;
import org.json.JSONObject;

import ge.myvideo.tv.library.model2.BalanceItem;
import ge.myvideo.tv.library.network.ResponseCallback;

final class TvGridChannelsCallback implements ResponseCallback {

	@Override
	public void onResponse(Object result) {
		final JSONObject object = (JSONObject) result;
		final JSONArray array = object.optJSONArray("chans");
		for (int i = 0; i < array.length(); i++) {
			final BalanceItem item = BalanceItem.fromJson(array.optJSONObject(i));
			fragment.items.add(item);
			fragment.adapter.add(item);
		}
		fragment.adapter.notifyArrayItemRangeChanged(0, fragment.items.size());
	}

	final TvGridFragment fragment;

	TvGridChannelsCallback(final TvGridFragment fragment) {
		this.fragment = fragment;
	}
}
