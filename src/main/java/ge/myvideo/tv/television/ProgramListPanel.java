/*
 * Builds and controls the program list for one channel of the channel guide. The constructor
 * creates a hidden ListView in the guide's container, shows a loader on the channel row and
 * requests the program list. ProgramListLoadCallback fills the list in later. Clicks play the
 * chosen program and gaining focus reselects the current program. show and hide switch this list
 * against every other child of the shared container.
 */
package ge.myvideo.tv.television;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import az.myvideo.tv.R;

import ge.myvideo.tv.adapters.SectionedAdapter;
import ge.myvideo.tv.guide.ChannelGuide;
import ge.myvideo.tv.library.bases.BaseActivity;
import ge.myvideo.tv.library.core.TvApplication;
import ge.myvideo.tv.library.model.Program;
import ge.myvideo.tv.library.network.ApiRequester;

import java.util.ArrayList;

public final class ProgramListPanel implements View.OnFocusChangeListener, AdapterView.OnItemClickListener {
    /**
     * Set to true by ProgramListLoadCallback when the loaded list holds exactly one program.
     */
    public boolean singleProgram;
    Program selectedProgram;
    ChannelGuide host;
    TvPlayer owner;
    ArrayList<Program> programs;
    ListView listView;
    BaseAdapter adapter;
    /**
     * Static, so it is shared by all panels and points to the container of the most recently
     * constructed one; hideAll acts on that container.
     */
    private static RelativeLayout controlsContainer;

    public ProgramListPanel(ChannelGuide channel) {
        host = channel;
        owner = channel.channel;
        View channelView = channel.view;
        // The channel row swaps its arrow for a progress spinner until the load callback restores
        // it.
        if (channelView != null) {
            channelView.findViewById(R.id.tvChannelArrow).setVisibility(View.GONE);
            channelView.findViewById(R.id.pbChannelLoader).setVisibility(View.VISIBLE);
        }
        final String channelId = channel.channelId;
        final BaseActivity activity = channel.activity;
        controlsContainer = channel.container;
        listView = new ListView(activity);
        listView.setVisibility(View.GONE);
        listView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        listView.setDivider(TvApplication.getAppContext().getResources().getDrawable(R.drawable.program_item_divider));
        listView.setDividerHeight(2);
        listView.setHorizontalFadingEdgeEnabled(false);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setSelector(R.drawable.program_item_selector);
        listView.setOnFocusChangeListener(this);
        listView.setOnItemClickListener(this);
        listView.setBackgroundColor(TvApplication.getAppContext().getResources().getColor(R.color.moxeve));
        controlsContainer.addView(listView);
        final String apiUrl = TvApplication.getUrl(17) + channelId;
        final ProgramListLoadCallback programListLoadCallback = new ProgramListLoadCallback(this, channelId, channelView);
        // The channel id is passed as the callback's channelName, so every loaded Program carries
        // the id in that slot.
        ApiRequester.request(apiUrl, 2, 60, programListLoadCallback);
    }

    public final ArrayList<Program> getPrograms() {
        return programs;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int groupPosition, final long childPosition) {
        // Only Program rows act; any other item type is ignored.
        Object item = parent.getItemAtPosition(groupPosition);
        if (!(item instanceof Program))
            return;
        Program food = (Program) parent.getItemAtPosition(groupPosition);
        // The menu panel call runs for every Program click, including status 3, which otherwise
        // does nothing.
        owner.showMenuPanel(BaseActivity.isTouched());
        switch (food.getStatus()) {
            case 3:
                break;
            // Status 4 calls playChannel without a time, while every status other than 3 and 4
            // calls playChannelAt with the program's start.
            case 4:
                BaseActivity.startBuffering(view);
                owner.playChannel(host);
                break;
            default:
                BaseActivity.startBuffering(view);
                owner.playChannelAt(host, food.getStart());
                break;
        }
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus redraws the rows and recentres on the current program; losing focus
            // does nothing.
            adapter.notifyDataSetChanged();
            scheduleSelection();
        }
    }

    final void scheduleSelection() {
        // Only the sectioned adapter supports positionForDate; posting to the ListView runs the
        // selection after pending layout, so the row heights are available.
        if (SectionedAdapter.class.isInstance(adapter))
            listView.post(new SelectCurrentProgramRunnable(this));
    }

    public final void show() {
        // hideAll also hides this list, so it must run before the list is made visible again.
        hideAll();
        listView.setVisibility(View.VISIBLE);
        listView.requestFocus();
    }

    public static void hideAll() {
        final int numControls = controlsContainer.getChildCount();
        for (int i = 0; i < numControls; i++)
            controlsContainer.getChildAt(i).setVisibility(View.INVISIBLE);
    }

    public final void hide() {
        listView.clearFocus();
        hideAll();
    }

    public final Boolean isFocused() {
        return listView.hasFocus();
    }
}
