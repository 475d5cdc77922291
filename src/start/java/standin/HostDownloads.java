package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host's download service. Robolectric's DownloadManager only records requests; with this shadow
 * (@Config(shadows = HostDownloads.class)) a new download reports an unknown size (-1) and its cursor
 * reads sizes as ints, as Android's does, and pump(), called while the host runs the looper, does the
 * rest: it fetches each new request's address into its destination on a thread of its own over a
 * link of LINK_KBPS, reporting the bytes as they come, and once the transfer has ended (or the host
 * marked it failed) it sends ACTION_DOWNLOAD_COMPLETE for it, as the download service does.
 */
@Implements(DownloadManager.class)
public class HostDownloads extends ShadowDownloadManager {

    /** The host's link speed, in kilobytes per second. */
    static final int LINK_KBPS = 250;

    private static final Map<Long, DownloadManager.Request> requests = new ConcurrentHashMap<>();
    private static final Map<Long, Boolean> announced = new ConcurrentHashMap<>();

    @Override
    @Implementation
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        shadowOf(request).setTotalSize(-1);
        shadowOf(request).setStatus(DownloadManager.STATUS_PENDING);
        // Robolectric numbers the downloads anew in each test: an id seen before starts a new record.
        if (requests.containsKey(id)) {
            requests.clear();
            announced.clear();
        }
        requests.put(id, request);
        return id;
    }

    /** Android's cursor reads a number column as an int too; Robolectric's reads only the status so. */
    @Override
    @Implementation
    protected Cursor query(DownloadManager.Query query) {
        return new CursorWrapper(super.query(query)) {
            @Override
            public int getInt(int column) {
                return column == getColumnIndex(DownloadManager.COLUMN_STATUS) ? super.getInt(column) : (int) getLong(column);
            }
        };
    }

    /** Starts the new downloads and announces the ended ones. */
    public static void pump(Context context) {
        for (Map.Entry<Long, DownloadManager.Request> entry : requests.entrySet()) {
            ShadowRequest download = shadowOf(entry.getValue());
            if (download.getStatus() == DownloadManager.STATUS_PENDING) {
                download.setStatus(DownloadManager.STATUS_RUNNING);
                Thread transfer = new Thread(() -> transfer(download), "host-download");
                transfer.setDaemon(true);
                transfer.start();
            } else if ((download.getStatus() == DownloadManager.STATUS_SUCCESSFUL || download.getStatus() == DownloadManager.STATUS_FAILED)
                    && announced.putIfAbsent(entry.getKey(), true) == null) {
                context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(context.getPackageName())
                        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, entry.getKey()));
            }
        }
    }

    private static void transfer(ShadowRequest download) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(download.getUri().toString()).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            download.setTotalSize(connection.getContentLengthLong());
            File file = new File(download.getDestination().getPath());
            file.getParentFile().mkdirs();
            long start = System.currentTimeMillis();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                    download.setBytesSoFar(download.getBytesSoFar() + n);
                    long due = start + download.getBytesSoFar() / LINK_KBPS;
                    Thread.sleep(Math.max(0, due - System.currentTimeMillis()));
                }
            }
            download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        } catch (IOException | InterruptedException e) {
            download.setStatus(DownloadManager.STATUS_FAILED);
        }
    }
}
