/*
 * Turns the history response's data array into a mixed list, choosing the parsed type for each
 * entry. It always passes the list to the HistoryCallback, and the list is empty when data is
 * missing.
 */
package ge.myvideo.tv.library.api;

import ge.myvideo.tv.library.model2.ContentItem;
import ge.myvideo.tv.library.model2.ContentRecord;
import ge.myvideo.tv.library.network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class HistoryResponse implements ResponseCallback {

	final HistoryCallback callback;

	HistoryResponse(HistoryCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(Object response) {
		JSONObject json = (JSONObject) response;
		JSONArray data = json.optJSONArray("data");
		// A raw List is used because it holds both ContentItem and ContentRecord elements.
		List dataResult = new ArrayList<>();
		for (int i = 0; data != null && i < data.length(); i++) {
			// An entry with an additional_info key becomes a ContentItem and any other entry a
			// ContentRecord, so [{additional_info:…},{id:…}] yields [ContentItem, ContentRecord].
			if (data.optJSONObject(i).has("additional_info")) {
				dataResult.add(ContentItem.fromJson(data.optJSONObject(i)));
			} else {
				dataResult.add(ContentRecord.fromJson(data.optJSONObject(i)));
			}
		}
		callback.onHistory(dataResult);
	}

}
