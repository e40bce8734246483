/*
 * An RxJava consumer that reacts to events from the K-line share screen, with the constructor's
 * action code choosing what the received value means. Actions 0 and 1 take a Boolean permission
 * result. Action 0 saves the share bitmap and passes the file name through SwitchFunction on an IO
 * thread, then hands the mapped value back to a new instance of this class on the main thread.
 * Action 1 saves the bitmap and opens a share chooser for it through a FileProvider URI. Action 2
 * only closes the activity, and any other code treats the value as a Uri to announce to the media
 * scanner.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.datetime.FileUtils;
import app.invite.poster.SwitchFunction;
import app.consumers.ErrorHandlerConsumer;
import toast.ToastUtils;

import com.ascendex.exchange.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public final class KLineShareResultConsumer implements Consumer {
    /**
     * Only 0, 1 and 2 have their own branches; every other value, including the 3 this class uses
     * for its own follow-up, falls into the default branch.
     */
    public final int action;
    public final KLineSharePagerActivity activity;

    public KLineShareResultConsumer(KLineSharePagerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void accept(final Object object) {
        switch (action) {
            case 0:
                // The value must be a non-null Boolean here; anything else fails on the cast or
                // the unboxing.
                boolean shareStorageResult = (Boolean) object;
                if (shareStorageResult) {
                    // The bitmap is saved on the calling thread before subscribing; only the map
                    // step runs on the IO scheduler.
                    final String fileName = activity.saveShareBitmap();
                    Observable.just(fileName)
                            .subscribeOn(Schedulers.io())
                            .map(new SwitchFunction(6, activity, fileName))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new KLineShareResultConsumer(activity, 3),
                                    new ErrorHandlerConsumer(12));

                } else {
                    ToastUtils.showShort(activity.getResources().getString(R.string.app_need_sd_card_permission));
                }
                break;
            case 1:
                boolean shareResult = (Boolean) object;
                if (shareResult) {
                    final String fileName = activity.saveShareBitmap();
                    final File file = FileUtils.getFileByPath(fileName);
                    // If the saved file is missing, the method does nothing and shows no message.
                    if (FileUtils.isFileExists(file)) {
                        // The authority string must match a FileProvider declared for the app, or
                        // getUriForFile throws.
                        final Uri uri = FileProvider.getUriForFile(activity,
                                "com.ascendex.exchange.fileprovider",
                                new File(fileName));

                        final Intent shareIntent = new Intent();
                        shareIntent.setAction("android.intent.action.SEND");
                        shareIntent.addCategory("android.intent.category.DEFAULT");
                        shareIntent.setType("image/jpeg");
                        // Android 7.0 (API 24) and above: grant read access to the content URI
                        if (Build.VERSION.SDK_INT >= 24) {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        }
                        // Allows the chooser to start from a context that is not an activity task.
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    }
                } else {
                    ToastUtils.showShort(activity.getResources().getString(R.string.app_need_sd_card_permission));
                }
                break;
            case 2:
                activity.finish();
                break;
            default:
                Uri uri = (Uri)object;
                // Asks the media scanner to index the saved file so it shows up in the device's
                // gallery.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                ToastUtils.showShort(activity.getResources().getString(R.string.app_save_success));
                // The screen closes only after a successful save; failures reach the error
                // consumer and leave it open.
                activity.finish();
                break;
        }
    }
}
