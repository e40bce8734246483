/*
 * Keeps one shared ProgressDialog in a static field, so screens can show, update and hide a
 * loading indicator without holding a reference to it. The shorter overloads supply a default or
 * given message, cancelable true when none is passed, and no listener, then delegate to the
 * five-argument method. dismissProgressDialog releases the dialog. isShowing and setMessage act
 * only on a dialog that is currently visible.
 */
package io.garvotix.exchange.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.ascendex.exchange.R;

public class ProgressDialogManager {

    private static ProgressDialog progressDialog;


    public static ProgressDialog showProgressDialog(Context context) {
        return showProgressDialog(context , null , context.getResources().getString(R.string.app_common_http_loading), true, null);
    }

    public static ProgressDialog showProgressDialog(Context context , String message) {
        return showProgressDialog(context , null , message, true, null);
    }
    public static ProgressDialog showProgressDialog(Context context , String message , boolean cancelable) {
        return showProgressDialog(context , null , message, cancelable, null);
    }

    /**
     * 该方法已经被抛弃了。
     */
    @Deprecated
    public static ProgressDialog showProgressDialog(Context context, String title, String message,
                                                    boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // The dialog is reused while the same Context keeps asking. A different Context first
        // dismisses the old dialog, and a new one is then built on the new Context.
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        } else if(progressDialog.getContext() != context) {
            dismissProgressDialog();
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        // The listener is replaced on every call, so passing null removes an earlier one.
        progressDialog.setOnCancelListener(cancelListener);
        // Dialog.show must run on the main thread, so every show overload inherits that
        // requirement.
        progressDialog.show();

        return progressDialog;
    }

    public static void dismissProgressDialog() {

        if(progressDialog == null) {
            return;
        }

        // The field is cleared only after a showing dialog is dismissed without error. A dialog
        // that is not showing stays stored and is reused by the next show with the same Context.
        if (progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
            }
        }
    }

    public static boolean isShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public static void setMessage(String message) {
        // A null or empty message is ignored, so the current text stays.
        if(progressDialog != null && progressDialog.isShowing() && !TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
        }
    }

}
