/*
 * Runnable that hands its stored callback to one static follow-up hook, chosen by the index given
 * at construction. Indexes 0 to 3 select the after-work hooks of Controller, ExtractionClient,
 * DownloadTask.Callbacks and ScanPart; any other value runs ScanPart.runAfterStop.
 */
package ixrerex.task;

import com.ixrerex.core.Controller;
import com.ixrerex.core.extraction.ExtractionClient;
import com.ixrerex.core.network.DownloadTask;
import com.ixrerex.core.scanpart.ScanPart;

public final class ActionRunnable implements Runnable {
    public final int actionIndex;
    public final zd.ScanStepCallback callback;

    public ActionRunnable(zd.ScanStepCallback callback, int i) {
        this.actionIndex = i;
        this.callback = callback;
    }

    @Override
    public final void run() {
        zd.ScanStepCallback callback = this.callback;
        switch (this.actionIndex) {
            case 0:
                Controller.runAfterWork(callback);
                return;
            case 1:
                ExtractionClient.runAfterWork(callback);
                return;
            case 2:
                DownloadTask.Callbacks.runAfterDownload(callback);
                return;
            case 3:
                ScanPart.runAfterWork(callback);
                return;
            // Negative indexes and anything above 3 end up here.
            default:
                ScanPart.runAfterStop(callback);
                return;
        }
    }
}
