/*
 * ActionListener for the radio station browser in which only the play/pause action does anything:
 * it reloads the station list in the browser fragment. The previous, next, recovery and seek
 * callbacks are empty.
 */
package ge.myvideo.tv.Leanback.activities;

import ge.myvideo.tv.library.listeners.ActionListener;

final class RadioStationsListener implements ActionListener {
    final RadioStationsBrowserActivity activity;

    RadioStationsListener(RadioStationsBrowserActivity browserActivity) {
        activity = browserActivity;
    }

    @Override
    public final void onPrevious() {
    }

    @Override
    public final void onTogglePause() {
        activity.browserFragment.loadStations();
    }

    @Override
    public final void onNext() {
    }

    @Override
    public final void onRecovery() {
    }

    @Override
    public final void onBackward(int i) {
    }

    @Override
    public final void onForward(int i) {
    }
}
