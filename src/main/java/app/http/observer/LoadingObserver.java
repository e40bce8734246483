/*
 * Shows a cancelable loading dialog while a request is subscribed and cancels it when the request
 * completes or fails. Subclasses supply the result handling; this class only manages the dialog,
 * which it builds on the first subscription and reuses afterwards.
 */
package app.http.observer;

import android.content.Context;

import com.ascendex.exchange.R;

import io.reactivex.disposables.Disposable;

import app.ui.dialog.LoadingDialog;
import app.ui.dialog.LoadingDialogBuilder;

public abstract class LoadingObserver extends BaseObserver {

    public final Context context;
    public LoadingDialog loadingDialog = null;

    public LoadingObserver(Context context) {
        // The dialog message defaults to the shared HTTP loading string resource.
        this(context, context.getString(R.string.app_common_http_loading));
    }

    public final String text;

    public LoadingObserver(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // The dialog is built once per observer, so a later subscription only shows the same
        // dialog again.
        if (loadingDialog == null) {
            LoadingDialogBuilder builder = new LoadingDialogBuilder(context);
            builder.cancelable = true;
            builder.message = text;
            loadingDialog = builder.build();
        }
        loadingDialog.show();
    }

    @Override
    public final void onComplete() {
        if (context == null || loadingDialog == null) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public final void onError(Throwable e) {
        // Base error handling runs before the dialog check, so it still happens when no dialog was
        // ever created.
        super.onError(e);
        if (context == null || loadingDialog == null) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }
}
