/*
 * Reorders channels to match an order the user saved in default SharedPreferences as JSON under
 * "savedSortings". sortChannels copies the input, hands it to applySavedOrder and casts the result
 * back to Channel. applySavedOrder reads the saved names through getSavedSortings. saveSortings
 * and resetSortings overwrite that stored value.
 */
package ge.myvideo.tv.library.network;

import android.preference.PreferenceManager;
import android.util.Log;

import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.Channel;
import ge.myvideo.tv.library.model2.ChannelJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListSorter {

	 
	public static ArrayList<Channel> sortChannels(List<Object> channels) {
	
		 // Working on a copy keeps the caller's list intact, since applySavedOrder removes matched
		 // items from the list it gets.
		 ArrayList<Object> Chans = new ArrayList<Object>();
		 Chans.addAll(channels);
		 Chans = applySavedOrder(Chans);
		 ArrayList<Channel> ChansToReturn = new ArrayList<Channel>();
		 for (int i=0; i<Chans.size(); i++)
			 ChansToReturn.add((Channel) Chans.get(i));
		 
		 return ChansToReturn;
	}


public static ArrayList<Object> applySavedOrder(ArrayList<Object> channels ) {
		 List<ChannelJson> savedItems = getSavedSortings();
		 ArrayList<Object> sortedItems = new ArrayList<Object>();
		 ArrayList<Object> sameItems = new ArrayList<Object>();
		 // An empty saved list skips reordering entirely.
		 if(getSavedSortings().size()>0) {
			 for(int i=0;i<savedItems.size();i++) {
				 ChannelJson item = savedItems.get(i);
				 for(int j=0;j<channels.size();j++) {
					 Channel chan = ((Channel)channels.get(j));
					 // Exact, case-sensitive name match. Every channel with that name moves
					 // together at the first saved entry naming it, so a duplicate saved name
					 // later finds nothing.
					 if(item.channelName.equals(chan.name)){
						 sameItems.add(chan);
						 // The j-- keeps the index on the element that shifted into slot j after
						 // the removal.
						 channels.remove(j);
						 j--;
					 }
				 }				
			 }
			 sortedItems.addAll(sameItems);
			 // Unmatched channels follow in their original order. Example: saved [B, A] and
			 // channels [A, B, C] give [B, A, C].
			 sortedItems.addAll(channels);
			 Log.d("TvChannelsSorter","sortTvChannels() returned modified list");
			 // Both position and number are set to the new index, so the example gets 0, 1 and 2.
			 for(int p=0;p<sortedItems.size();p++) {
				 ((Channel)sortedItems.get(p)).position = p;				
				 ((Channel)sortedItems.get(p)).number = p; // the list index the TV screen selects and switches by
			 }
			 return sortedItems;
		 }
		 Log.d("TvChannelsSorter","sortTvChannels() returned original list");		 
		 // With no saved order, the passed list comes back with position and number untouched.
		 return channels;
	}

	public static List<ChannelJson> getSavedSortings()
	{
		List<ChannelJson> itemSortedChannels = new ArrayList<ChannelJson>();


		try {

			// A missing preference falls back to an empty array, so a fresh install parses to an
			// empty list.
			String jsonStr = PreferenceManager.getDefaultSharedPreferences(TvApplication.getAppContext())
					.getString("savedSortings",SAVED_SORTINGS_DEFAULT);

			JSONObject jo = new JSONObject(jsonStr);
			JSONArray ja = jo.optJSONArray("savedSortings");
			JSONObject j;
			for (int i = 0; i< ja.length(); i++) {
				j = ja.optJSONObject(i);
				new StringBuilder("fromJSON() called with: jo = [").append(j).append("]");
				// An entry without "chanName" becomes an empty name, which matches only a channel
				// named "".
				itemSortedChannels.add(new ChannelJson(j.optString("chanName", "")));
			}

		} catch (JSONException  e) {
			// On a parse error, the entries read so far are still returned.
			e.printStackTrace();
		}

		new StringBuilder("getSortedChannelItems() returned: ").append(itemSortedChannels.size());
		return itemSortedChannels;
	}

	private static final String SAVED_SORTINGS_DEFAULT= "{\"savedSortings\":[]}";
	public static void saveSortings(List<ChannelJson> itemSortedChannels)
	{
		new StringBuilder("setSavedSortings() called with: itemSortedChannels = [").append(itemSortedChannels.size()).append("]");
		try {
			// Starting from the default JSON gives the same {"savedSortings":[...]} shape that
			// getSavedSortings reads back; the whole stored value is replaced.
			JSONObject jo = new JSONObject(SAVED_SORTINGS_DEFAULT);
			JSONArray ja = jo.optJSONArray("savedSortings");
			for (int i = 0; i< itemSortedChannels.size(); i ++)
				ja.put(itemSortedChannels.get(i).toJson());
			// commit writes synchronously and returns whether the write succeeded.
			boolean succeed = PreferenceManager.getDefaultSharedPreferences(TvApplication.getAppContext()).edit().putString("savedSortings",jo.toString()).commit();
			new StringBuilder("setSavedSortings saved JSONArray ").append(ja);
			new StringBuilder("setSavedSortings completed ").append(succeed ? "successfuly" : "with error");
			new StringBuilder("saved ").append(ja.length()).append(" items");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void resetSortings()
	{
		// Saving an empty list makes applySavedOrder return channels unchanged afterward.
		saveSortings(new ArrayList<ChannelJson>());
	}
}
