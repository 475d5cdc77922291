package ge.myvideo.tv.Leanback.activities;

import ge.myvideo.tv.library.listeners.ActionListener;

/**
 * Only onError acts, by refreshing the station browser fragment. The other player events are
 * ignored.
 */
final class RadioStationsListener implements ActionListener {
    final RadioStationsBrowserActivity activity;

    RadioStationsListener(RadioStationsBrowserActivity browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onError2() {
        activity.browserFragment.loadStations();
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onSelect(int i) {
    }

    @Override
    public final void onChange(int i) {
    }
}
