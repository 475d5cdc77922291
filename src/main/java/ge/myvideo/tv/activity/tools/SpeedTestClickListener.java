/*
 * Runs the speed test again when the start button is clicked. It shows the progress bar and hides
 * the button, then calls startDownload, which sets the same visibility itself.
 */
package ge.myvideo.tv.activity.tools;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

final class SpeedTestClickListener implements View.OnClickListener {
    final SpeedTestActivity activity;

    SpeedTestClickListener(SpeedTestActivity updateActivity) {
        this.activity = updateActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.progressBar.setVisibility(ProgressBar.VISIBLE);
        this.activity.startButton.setVisibility(Button.GONE);
        this.activity.startDownload();
    }
}
