/*
 * Downloads an application package through DownloadManager, and UpdateReceiver then hands it to
 * the installer. When the "selfUpdate" extra is true, loadContent first fetches a JSON object with
 * Volley; UpdateResponseListener stores its "appURI" into updateUrl and calls startDownload.
 * Otherwise the download starts at once from the "updateURL" extra. startDownload deletes earlier
 * files, registers the completion receiver and enqueues the request, and UpdateClickListener
 * repeats it from the start button. updateUrl and the views must be set before startDownload runs.
 */
package ge.myvideo.tv.activity.tools;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.ProgressBar;

import az.myvideo.tv.R;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import ge.myvideo.tv.activity.TvBaseActivity;
import ge.myvideo.tv.library.core.TvApplication;

import java.io.File;

public class UpdateActivity extends TvBaseActivity {
    ProgressBar progressBar;
    String updateUrl;
    Button startButton;
    DownloadManager downloadManager;
    long downloadId;
    private String downloadDirectory = Environment.DIRECTORY_DOWNLOADS;
    private BroadcastReceiver downloadReceiver;
    /**
     * Makes unregisterDownloadReceiver a no-op once the receiver is already off, so completion and
     * onDestroy can both call it.
     */
    private Boolean receiverRegistered = false;

    public UpdateActivity() {
        downloadReceiver = new UpdateReceiver(this);
        checkInternet = false;
        layoutResId = R.layout.activity_update;
        screenName = "Update Activity";
    }

    @Override
    protected final void loadContent() {
        boolean selfUpdate = getIntent().getBooleanExtra("selfUpdate", false);
        this.updateUrl = this.getIntent().getStringExtra("updateURL");
        progressBar = (ProgressBar)findViewById(R.id.pbLoading);
        this.startButton = (Button) findViewById(R.id.btStart);
        this.startButton.setOnClickListener(new UpdateClickListener(this));
        if(selfUpdate){
            // This local variable shadows the field. It holds only the update-check address, and
            // the field receives the download address later, in UpdateResponseListener.
            String updateUrl = TvApplication.getUrl(7);
            TvApplication.getRequestQueue().add(new JsonObjectRequest(updateUrl, new UpdateResponseListener(this), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure only a toast appears, and no download is started.
                    Toast.makeText(UpdateActivity.this, "Update check failed", Toast.LENGTH_LONG).show();
                }
            }));
        } else {
            this.startDownload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered only on destroy, not on stop, so a completion that arrives
        // while the screen is in the background still opens the installer.
        unregisterDownloadReceiver();
        super.onDestroy();
    }

    final void unregisterDownloadReceiver() {
        if (this.receiverRegistered) {
            this.unregisterReceiver(this.downloadReceiver);
            this.receiverRegistered = false;
        }
    }

    final void startDownload() {
        // Every file in the app's downloads directory is deleted, including any package downloaded
        // earlier.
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
        Uri uri = Uri.parse(this.updateUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("SAMPLETV Box App Update");
        // The package is always saved under the same file name in the app's downloads directory.
        request.setDestinationInExternalFilesDir(this, this.downloadDirectory, "sampletvBoxUpdate.apk");
        this.downloadId = this.downloadManager.enqueue(request);
        this.progressBar.setVisibility(ProgressBar.VISIBLE);
        this.startButton.setVisibility(Button.GONE);
    }
}
