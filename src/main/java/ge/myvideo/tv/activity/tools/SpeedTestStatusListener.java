/*
 * Receives the string produced by MiscApi.loadConfig and shows it in the speed test activity's
 * ipText view.
 */
package ge.myvideo.tv.activity.tools;

import ge.myvideo.tv.library.api.StringCallback;

final class SpeedTestStatusListener implements StringCallback {
    final SpeedTestActivity activity;
    SpeedTestStatusListener(SpeedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String response) {
        this.activity.ipText.setText(response);
    }
}
