package loading;

import android.content.Context;

/**
 * Builds a LoadingDialog; cancelable lets the back key close it.
 */
public final class LoadingDialogBuilder {

    public final Context context;
    public boolean cancelable;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialog build() {
        return new LoadingDialog(context, cancelable);
    }
}
