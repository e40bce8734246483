// Stand-in for the Google Pay helper that turns a payment task into an activity result.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {
    private static final String TAG = "AutoResolveHelper";

    private AutoResolveHelper() {
    }

    /**
     * When the task completes, the activity receives onActivityResult with requestCode: RESULT_OK
     * and the payment data for a successful task, RESULT_CANCELED otherwise. The answer goes
     * through the activity's own result dispatch, as a payment sheet's result comes back.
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
            try {
                Method dispatch = Activity.class.getDeclaredMethod("dispatchActivityResult",
                        String.class, int.class, int.class, Intent.class, String.class);
                dispatch.setAccessible(true);
                dispatch.invoke(activity, null, requestCode, resultCode, data, "AutoResolveHelper");
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "Could not deliver the payment result", e);
            }
        });
    }
}
