// Stand-in for the Google Pay helper that turns a payment task into an activity result.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    private static final String TAG = "AutoResolveHelper";

    private AutoResolveHelper() {
    }

    /**
     * When the task completes, the activity receives onActivityResult with requestCode: RESULT_OK
     * and the payment data for a successful task, RESULT_CANCELED otherwise.
     */
    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(completed -> {
            Intent data = new Intent();
            int resultCode = Activity.RESULT_CANCELED;
            if (completed.isSuccessful()) {
                resultCode = Activity.RESULT_OK;
                Object result = completed.getResult();
                if (result instanceof PaymentData) {
                    ((PaymentData) result).putInto(data);
                }
            }
            PendingIntent pending = activity.createPendingResult(requestCode, data,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            try {
                pending.send(resultCode);
            } catch (PendingIntent.CanceledException e) {
                Log.w(TAG, "Could not deliver the payment result", e);
            }
        });
    }
}
