/*
 * Started with a URL, the service clears any earlier copy of the file and enqueues the download
 * with DownloadManager. It then polls every 500 ms on an io thread and passes each result through
 * a mapping and a filter step. The results reach the main thread, where they are posted to the
 * EventBus. Success launches the package installer through a FileProvider URI and stops the
 * service; failure or a polling error only stops it. downloadManager and downloadId are set once
 * per service instance, and the static query helper reads them back through the service; onDestroy
 * ends the polling.
 */
package io.garvotix.exchange.utils.download;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.handlers.ResultMapper;
import io.garvotix.exchange.main.update.event.DownloadApkProgressEvent;
import io.garvotix.exchange.trading.ralvovo.myfollow.MyFollowMultiHandler;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Downloads a new release of the app (extra "downloadUrl") with the system DownloadManager,
 * posts its progress as DownloadApkProgressEvent on the EventBus twice a second, and opens the
 * installer when the file is complete.
 */
public class ApkDownLoadService extends Service {

    public static final String EXTRA_URL = "downloadUrl";
    private static final String FILE_NAME = "app-update.apk";

    private DownloadManager downloadManager;
    /**
     * -1 means nothing is enqueued yet; once set, later start commands are ignored while this
     * instance lives, so a second request cannot start a parallel download.
     */
    private long downloadId = -1;
    private Disposable polling;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ApkDownLoadService.class);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url) || downloadId != -1) {
            return START_NOT_STICKY;
        }
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // App-specific external storage needs no storage permission; install() rebuilds the same
        // path, so both must use FILE_NAME.
        File target = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), FILE_NAME);
        // Removes the file left by an earlier update, so the installer is not handed an older
        // package.
        if (target.exists()) {
            target.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setDestinationUri(Uri.fromFile(target))
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        downloadId = downloadManager.enqueue(request);
        // Emits at once and then twice a second until disposed; each tick reads the current
        // downloadId.
        polling = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(tick -> downloadId)
                // Any kind without its own branch in ResultMapper queries the download.
                .map(new ResultMapper(this, 99))
                .filter(new MyFollowMultiHandler(7))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onProgress((DownloadApkProgressEvent) event), error -> stopSelf());
        return START_NOT_STICKY;
    }

    private void onProgress(DownloadApkProgressEvent event) {
        EventBus.getDefault().post(event);
        // Installs before stopSelf, and stopSelf leads to onDestroy, which disposes the polling so
        // no further events arrive.
        if (event.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
            install();
            stopSelf();
        } else if (event.getStatus() == DownloadManager.STATUS_FAILED) {
            stopSelf();
        }
    }

    private void install() {
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), FILE_NAME);
        // The authority must match a provider declared in the manifest whose paths cover this
        // folder, otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.ascendex.exchange.fileprovider", file);
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }

    @Override
    public void onDestroy() {
        if (polling != null) {
            // Stops only the timer; the DownloadManager download itself is not cancelled here.
            polling.dispose();
        }
        super.onDestroy();
    }

    /**
     * The bytes received so far, the total size and the DownloadManager status of the download.
     * A download the manager no longer knows reads as failed.
     */
    public static DownloadApkProgressEvent queryDownloadStatus(ApkDownLoadService service, Long id) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        // try-with-resources closes the cursor, and the null check covers a query that returns no
        // cursor.
        try (Cursor cursor = service.downloadManager.query(query)) {
            if (cursor != null && cursor.moveToFirst()) {
                int current = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // DownloadManager reports -1 here until the size is known, so early events can
                // carry a total of -1.
                int total = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                return new DownloadApkProgressEvent(current, total, status);
            }
        }
        return new DownloadApkProgressEvent(0, 0, DownloadManager.STATUS_FAILED);
    }

    /**
     * Lets through the events worth showing: a running download and its end, not the time it
     * waits or is paused.
     */
    public static boolean filterProgressEvent(DownloadApkProgressEvent event) {
        int status = event.getStatus();
        // Pending and paused both return false; for example, a download waiting for a network is
        // not shown until it runs again.
        return status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_SUCCESSFUL
                || status == DownloadManager.STATUS_FAILED;
    }
}
