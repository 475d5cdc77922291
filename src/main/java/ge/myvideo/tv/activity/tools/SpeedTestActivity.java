/*
 * Measures download speed by fetching a test file through the system DownloadManager.
 * startDownload deletes earlier files, registers the completion receiver, enqueues the request,
 * records the start time and starts a timer that runs DownloadProgressTask every 500 ms.
 * SpeedTestReceiver reports the result when the completion broadcast for this download's id
 * arrives. The helper classes read and write the package-private fields directly. loadContent must
 * bind the views before startDownload runs, because startDownload writes to them.
 */
package ge.myvideo.tv.activity.tools;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import az.myvideo.tv.R;

import ge.myvideo.tv.activity.TvBaseActivity;
import ge.myvideo.tv.library.api.MiscApi;
import ge.myvideo.tv.library.core.TvApplication;

import java.io.File;
import java.util.Timer;

public class SpeedTestActivity extends TvBaseActivity {
    DownloadManager downloadManager;
    /**
     * Id returned by enqueue. The progress task queries by it, and the receiver ignores
     * completions carrying any other id.
     */
    long downloadId;
    Timer timer;
    /**
     * Wall-clock milliseconds at which the download was enqueued, used by the receiver to compute
     * the elapsed time.
     */
    long startTime;
    /**
     * Written by DownloadProgressTask on every tick and read by the receiver when the download
     * completes.
     */
    long bytesDownloaded;
    long totalBytes;
    ProgressBar progressBar;
    Button startButton;
    TextView resultsInfoText, resultsText, ipText, titleText;
    private String downloadUrl;
    private String downloadDirectory = Environment.DIRECTORY_DOWNLOADS;
    private BroadcastReceiver downloadReceiver;
    /**
     * Makes unregisterDownloadReceiver a no-op when the receiver is already off, so stop and
     * completion can both call it.
     */
    private Boolean receiverRegistered = false;
    public SpeedTestActivity() {
        // A single receiver instance is reused for every test run and is registered again each
        // time.
        downloadReceiver = new SpeedTestReceiver(this);
    this.checkInternet = false;
    this.screenName = "Speed Test Activity";
        this.layoutResId = R.layout.activity_speed_test;
    }

    @Override
    protected final void loadContent() {
        this.downloadUrl = TvApplication.getUrl(40);
        this.progressBar = (ProgressBar) findViewById(R.id.pbLoading);
        this.resultsInfoText = (TextView) findViewById(R.id.tvSpeedTestResultsInfo);
        this.resultsText = (TextView) findViewById(R.id.tvSpeedTestResults);
        this.titleText = (TextView) findViewById(R.id.tvSpeedTestTitle);
        this.ipText = (TextView) findViewById(R.id.tv_ip);
        this.startButton = (Button) findViewById(R.id.btStart);
        this.startButton.setOnClickListener(new SpeedTestClickListener(this));
        // The first test starts as soon as the screen loads, without waiting for a click.
        this.startDownload();
        // The string result of loadConfig is shown in ipText by SpeedTestStatusListener.
        MiscApi.loadConfig(new SpeedTestStatusListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // Cancelling stops only the progress polling. The enqueued download is not removed here.
        if (timer != null) {
            timer.cancel();
        }
        // While the activity is stopped no receiver is registered, so a completion that arrives
        // then is not reported.
        unregisterDownloadReceiver();
        super.onStop();
    }

    final void unregisterDownloadReceiver() {
        if (this.receiverRegistered) {
            this.unregisterReceiver(this.downloadReceiver);
            this.receiverRegistered = false;
        }
    }

    final void startDownload() {
        this.titleText.setText(R.string.speed_test_checking);
        this.resultsText.setText("");
        this.resultsInfoText.setText("");
        // Every file in the app's downloads directory is deleted before the new request, including
        // the previous test file.
        File dir = getExternalFilesDir(downloadDirectory);
        if (dir.isDirectory())
        {
            String[] children = dir.list();
            for (String aChildren : children) {
                File downloadedFile = new File(dir, aChildren);
                downloadedFile.delete();
                new StringBuilder().append("Deleted:").append(downloadedFile.getName()).toString();
            }
        }
        // The receiver is registered before enqueuing, so even a very fast completion is caught.
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        this.registerReceiver(this.downloadReceiver, intentFilter);
        this.receiverRegistered = true;
        this.downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(this.downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalFilesDir(this, this.downloadDirectory, "speedTestFile");
        this.downloadId = this.downloadManager.enqueue(request);
        this.progressBar.setVisibility(ProgressBar.VISIBLE);
        this.startButton.setVisibility(Button.GONE);
        // Each run creates a fresh Timer, which fires at once and then every 500 ms. The receiver
        // cancels it on completion.
        timer = new Timer();
        // The start time is taken after enqueue returns, so any time spent waiting in the download
        // queue counts toward the elapsed time.
        startTime = System.currentTimeMillis();
        timer.schedule(new DownloadProgressTask(this), 0, 500);
    }

}
