/*
 * Starts EarnPreviewActivity from the given FragmentActivity, passing the input data as an intent
 * extra under the key "inputData". The class holds no state and is never needed as an instance.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public final class EarnPreviewLauncher {
    public EarnPreviewLauncher(int i) {
        this();
    }

    private EarnPreviewLauncher() {
    }

    public static void start(FragmentActivity activity, EarnPreviewActivity.InputData inputData) {
        Intent intent = new Intent(activity, EarnPreviewActivity.class);
        intent.putExtra("inputData", inputData);
        activity.startActivity(intent);
    }
}
