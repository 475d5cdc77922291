package ge.myvideo.tv.activity.tools;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ProgressBar;

/**
 * Handles the download-complete broadcast for the update. When the id matches, it unregisters
 * itself and restores the start button. It then asks DownloadManager for the content Uri of the
 * downloaded file and opens it with an ACTION_VIEW intent using the package-archive MIME type, so
 * the system installer can take it.
 */
final class UpdateReceiver extends BroadcastReceiver {
    final UpdateActivity activity;

    UpdateReceiver(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        long receivedID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (this.activity.downloadId == receivedID) {
            this.activity.unregisterDownloadReceiver();
            this.activity.progressBar.setVisibility(ProgressBar.GONE);
            activity.startButton.setVisibility(Button.VISIBLE);
            activity.startButton.requestFocus();
            android.net.Uri apkUri = activity.downloadManager.getUriForDownloadedFile(activity.downloadId);
            // The download manager gives no Uri when the download did not finish successfully, and
            // then no installer is launched.
            if (apkUri == null) {
                return;
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apkUri,
                    "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(install);
        }
    }
}
