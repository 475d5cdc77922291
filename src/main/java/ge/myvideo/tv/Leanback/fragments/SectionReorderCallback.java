package ge.myvideo.tv.Leanback.fragments;

import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.ListRow;

import ge.myvideo.tv.library.model2.CurrentWeather;
import ge.myvideo.tv.library.radio.StationCallback;

/**
 * Holds the adapter and row it was built with, so the loaded result still reaches that row after
 * the creating call has returned.
 */
final class SectionReorderCallback implements StationCallback {
    final LauncherRowsCallback owner;

    final ArrayObjectAdapter val$adapter;
    final ListRow val$row;

    SectionReorderCallback(LauncherRowsCallback launcherRowsCallback, ArrayObjectAdapter adapter, ListRow row) {
        this.owner = launcherRowsCallback;
        this.val$adapter = adapter;
        this.val$row = row;
    }

    /**
     * Order matters: the captured adapter is updated first, and the last call uses a position
     * looked up for that same row.
     */
    @Override
    public final void onStationLoaded(CurrentWeather currentWeather) {
        this.val$adapter.a(0, currentWeather);
        this.owner.fragment.rowsAdapter.a(this.owner.fragment.rowsAdapter.a() - 1, this.val$row);
        this.owner.fragment.rowsAdapter.a(this.owner.fragment.rowsAdapter.a(this.val$row), 1);
    }
}
