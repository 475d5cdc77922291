/*
 * Handles the system download-complete broadcast for the speed test. When the id matches the
 * activity's download, it unregisters itself, stops the progress timer, restores the start button,
 * and shows the speed in megabits per second along with a size and time summary. The speed is
 * computed from bytesDownloaded as the progress task last recorded it.
 */
package ge.myvideo.tv.activity.tools;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.ProgressBar;

import az.myvideo.tv.R;

final class SpeedTestReceiver extends BroadcastReceiver {
    final SpeedTestActivity activity;

    SpeedTestReceiver(SpeedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A broadcast without the extra yields -1.
        long receivedID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Completion broadcasts for other downloads reach this receiver too and are ignored here.
        if (this.activity.downloadId == receivedID) {
                this.activity.unregisterDownloadReceiver();
        this.activity.progressBar.setVisibility(ProgressBar.GONE);
        activity.startButton.setVisibility(Button.VISIBLE);
        activity.startButton.requestFocus();
        activity.timer.cancel();
        activity.titleText.setText(R.string.speed_test_finished);
        long endTime = System.currentTimeMillis();
        // Milliseconds become seconds, for example 4,500 ms gives 4.5.
        float elapsedTime = (endTime - activity.startTime) / 1000f;
        float speed = activity.bytesDownloaded / elapsedTime;
        new StringBuilder().append("Time: ").append(elapsedTime).append(" Seconds").toString();
        String.format("%.2f", speed / 1024 / 1024);
        // Bytes per second times 8, divided by 1,000,000, gives decimal megabits per second:
        // 1,250,000 B/s gives "10.00".
        String speedString = String.format("%.2f", speed * 8 / 1000 / 1000);
        String text = String.format("%s %s", speedString, activity.getString(R.string.mbs));
        Spannable wordToSpan = new SpannableStringBuilder(text);
        // Only the number at the start of the text gets the colour span, so the unit label keeps
        // the view's own colour.
        wordToSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#00D0FF")), text.indexOf(speedString), text.indexOf(speedString) + speedString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.resultsText.setText(wordToSpan);
        // The size is shown in whole mebibytes through integer division: 5,500,000 bytes gives 5.
        String infoString = String.format("%s: %s %s, %s: %s %s", activity.getString(R.string.size), activity.bytesDownloaded / 1024 / 1024, activity.getString(R.string.mb), activity.getString(R.string.time), elapsedTime, activity.getString(R.string.sec));
        activity.resultsInfoText.setText(infoString);
        }
    }
}
