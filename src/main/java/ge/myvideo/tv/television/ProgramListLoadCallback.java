/*
 * Turns the program guide response for one channel into the Program list of a ProgramListPanel and
 * installs a matching adapter. The "prog" array holds one array of program objects per day, and
 * each object becomes a Program. A one-element result gets a plain ProgramAdapter; anything else
 * gets a SectionedAdapter. Finally the channel row's loader spinner is swapped back to its arrow.
 */
package ge.myvideo.tv.television;

import android.view.View;

import az.myvideo.tv.R;

import ge.myvideo.tv.adapters.ProgramAdapter;
import ge.myvideo.tv.adapters.SectionedAdapter;
import ge.myvideo.tv.library.core.Localizer;
import ge.myvideo.tv.library.model.Program;
import ge.myvideo.tv.library.network.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class ProgramListLoadCallback implements ResponseCallback {
    final ProgramListPanel panel;
    final String channelName;
    final View loaderView;

    ProgramListLoadCallback(ProgramListPanel programListPanel, String s, View view) {
        panel = programListPanel;
        channelName = s;
        loaderView = view;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject programListResponse = (JSONObject) response;
        // A new list replaces any previous one, so each response rebuilds the panel's programs
        // from scratch.
        panel.programs = new ArrayList<Program>();
        JSONArray programsJsonArray = programListResponse.optJSONArray("prog");
        final int numDays = programsJsonArray.length();
        // A response with exactly one day entry is not parsed: it becomes a single placeholder
        // Program with id -1, named by the Localizer string at index 6.
        if (numDays == 1) {
            Program noProgram = new Program(-1, Localizer.getString(6), null, null, null);
            panel.programs.add(noProgram);
        } else
            for (int day = 0; day < numDays; day++) {
                JSONArray dayPrograms = programsJsonArray.optJSONArray(day);
                for (int i = 0; i < dayPrograms.length(); i++) {
                    JSONObject programInfo = dayPrograms.optJSONObject(i);
                    // Names arrive with "&quot;" entities, which are turned back into quotes here.
                    Program affe = new Program(programInfo.optInt("prog_id"), programInfo.optString("prog_name").replace("&quot;", "\""),
                            programInfo.optString("prog_start_seek"), programInfo.optString("prog_end"), channelName);
                    // Only a positive user_channel_id attaches user-channel data; a missing avatar
                    // falls back to a fixed placeholder image URL.
                    if (programInfo.optInt("user_channel_id") > 0)
                        affe.setExtraInfo(programInfo.optInt("user_channel_id"),
                                programInfo.optString("user_channel_name"), programInfo.optString("user_channel_avatar",
                                "http://undefinedimage"));
                    panel.programs.add(affe);
                }
            }
        // A single program, such as the placeholder above, gets a plain ProgramAdapter and marks
        // the panel singleProgram; zero or several programs use the SectionedAdapter.
        if (panel.programs.size() == 1) {
            panel.adapter = new ProgramAdapter().setPrograms(panel.programs);
            panel.singleProgram = true;
        } else
            panel.adapter = new SectionedAdapter(panel.programs);
        panel.listView.setAdapter(panel.adapter);
        panel.adapter.notifyDataSetChanged();
        // Zero- and one-program lists get neither the scheduled selection nor focus.
        if (panel.programs.size() > 1) {
            panel.scheduleSelection();
            panel.listView.requestFocus();
        }
        // Undoes the loader state set in the ProgramListPanel constructor; loaderView is null when
        // the channel had no row view.
        if (loaderView != null) {
            loaderView.findViewById(R.id.tvChannelArrow).setVisibility(View.VISIBLE);
            loaderView.findViewById(R.id.pbChannelLoader).setVisibility(View.GONE);
        }
    }
}
