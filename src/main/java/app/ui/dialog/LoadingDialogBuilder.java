package app.ui.dialog;

import android.content.Context;

/**
 * Settings of a loading dialog: whether back cancels it, and the message under the spinner.
 */
public final class LoadingDialogBuilder {
    public final Context context;
    public boolean cancelable;
    public CharSequence message;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialog build() {
        return new LoadingDialog(context, message, cancelable);
    }
}
