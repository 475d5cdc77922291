/*
 * Selects and centres the program airing at a reference time, in a panel that uses a
 * SectionedAdapter, and marks it with setReminderSet(true). The reference is the player's playback
 * time when the panel's channel is the one playing, otherwise the server clock.
 */
package ge.myvideo.tv.television;

import ge.myvideo.tv.adapters.SectionedAdapter;
import ge.myvideo.tv.library.model.Program;
import ge.myvideo.tv.library.utils.ServerClock;

final class SelectCurrentProgramRunnable implements Runnable {
    final ProgramListPanel panel;

    SelectCurrentProgramRunnable(ProgramListPanel programListPanel) {
        panel = programListPanel;
    }

    @Override
    public final void run() {
        int selectedPosition;
        SectionedAdapter sectionedAdapter = (SectionedAdapter) panel.adapter;
        if (panel.host == panel.owner.getCurrentChannel())
            selectedPosition = sectionedAdapter.positionForDate(panel.owner.getPlaybackTime());
        else
            selectedPosition = sectionedAdapter.positionForDate(ServerClock.getServerTime());
        final int lastPosition = sectionedAdapter.getCount() - 1;
        // No match (-1) falls back to the last row, and larger positions are clamped to it.
        if (selectedPosition == -1)
            selectedPosition = sectionedAdapter.getCount() - 1;
        selectedPosition = (selectedPosition > lastPosition) ? lastPosition : selectedPosition;
        // Centring needs a laid-out second row for its height; if none exists, for example with an
        // empty adapter, the list just selects row 0.
        if (panel.listView.getChildAt(1) != null) {
            final int height = panel.listView.getChildAt(1).getHeight();
            final int containerHeight = panel.listView.getHeight();
            if (panel.selectedProgram != null)
                panel.selectedProgram.setReminderSet(false);
            panel.selectedProgram = (Program) panel.adapter.getItem(selectedPosition);
            panel.selectedProgram.setReminderSet(true);
            panel.adapter.notifyDataSetChanged();
            // Example: a 600 px list with 80 px rows places the chosen row (600 - 80) / 2 = 260 px
            // from the top, which centres it.
            panel.listView.setSelectionFromTop((selectedPosition), (containerHeight - height) / 2);
        } else
            panel.listView.setSelection(0);
    }
}
