/*
 * Polls the system download manager for the speed test's current download each time the timer
 * fires. It copies the bytes received so far and the total size into the activity's fields, then
 * shows the percentage on the activity's progress bar. SpeedTestReceiver later uses the byte count
 * stored here to compute the speed.
 */
package ge.myvideo.tv.activity.tools;

import android.app.DownloadManager;
import android.database.Cursor;

import java.util.TimerTask;

final class DownloadProgressTask extends TimerTask {
    final SpeedTestActivity activity;
    /**
     * Last percentage computed by run.
     */
    long progress;

    DownloadProgressTask(SpeedTestActivity speedTestActivity) {
        this.activity = speedTestActivity;
    }

    @Override
    public final void run() {
        DownloadManager.Query q = new DownloadManager.Query();
        q.setFilterById(this.activity.downloadId);

        Cursor cursor = this.activity.downloadManager.query(q);
        try {
            // With no row for this id, the activity's byte fields keep their previous values.
            if (!cursor.moveToFirst()) {
                return;
            }
            this.activity.bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            this.activity.totalBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        } finally {
            cursor.close();
        }

        // The total size is -1 until the download manager knows it, and could be 0, so dividing is
        // skipped until it is positive.
        if (this.activity.totalBytes <= 0) {
            return;
        }
        // Multiplying before dividing keeps whole-number precision: 3,000,000 of 12,000,000 bytes
        // gives 300,000,000 / 12,000,000 = 25.
        this.progress = (this.activity.bytesDownloaded * 100L) / this.activity.totalBytes;
        this.activity.progressBar.setProgress((int) progress);
    }
}
