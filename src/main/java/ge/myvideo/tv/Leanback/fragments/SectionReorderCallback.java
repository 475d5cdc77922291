/*
 * Finishes a launcher row once its station data arrives. The CurrentWeather result goes to the
 * front of the row's adapter, then the row is inserted into the launcher's rows adapter and a
 * change is signalled at its new position.
 */
package ge.myvideo.tv.Leanback.fragments;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;

import ge.myvideo.tv.library.model2.CurrentWeather;
import ge.myvideo.tv.library.radio.StationCallback;

final class SectionReorderCallback implements StationCallback {
    final LauncherRowsCallback owner;

    final ArrayObjectAdapter val$adapter;
    final ListRow val$row;

    SectionReorderCallback(LauncherRowsCallback launcherRowsCallback, ArrayObjectAdapter adapter, ListRow row) {
        this.owner = launcherRowsCallback;
        this.val$adapter = adapter;
        this.val$row = row;
    }

    @Override
    public final void onStationLoaded(CurrentWeather currentWeather) {
        this.val$adapter.add(0, currentWeather);
        // The row is inserted at size() - 1, just before the current last row. With 5 rows it
        // lands at index 4 and the old last row moves to 5.
        this.owner.fragment.rowsAdapter.add(this.owner.fragment.rowsAdapter.size() - 1, this.val$row);
        this.owner.fragment.rowsAdapter.notifyArrayItemRangeChanged(this.owner.fragment.rowsAdapter.indexOf(this.val$row), 1);
    }
}
