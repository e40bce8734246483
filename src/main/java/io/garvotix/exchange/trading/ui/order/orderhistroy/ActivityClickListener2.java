/*
 * Handles the two clicks of MarginOrderListRecordActivity: action 0 closes the activity and any
 * other action opens the takeover explanation dialog. The dialog is kept in the activity's
 * takeoverDialog field, so each click can find and replace the one opened before.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy;

import android.os.Bundle;
import android.view.View;

import com.ascendex.exchange.R;

import io.garvotix.exchange.balance.ui.TakeoverDialogFragment;

public final class ActivityClickListener2 implements View.OnClickListener {
    public final int action;
    public final MarginOrderListRecordActivity activity;

    public ActivityClickListener2(MarginOrderListRecordActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                activity.finish();
                break;
            }
            default: {
                // Dismissing and clearing the previous dialog first keeps repeated taps from
                // stacking a second copy opened by this listener.
                if (activity.takeoverDialog != null) {
                    activity.takeoverDialog.dismiss();
                    activity.takeoverDialog = null;
                }
                String title = activity.getString(R.string.app_takeover_record);
                String content = activity.getString(R.string.app_takeover_content);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("content", content);
                TakeoverDialogFragment dialog = new TakeoverDialogFragment();
                dialog.setArguments(bundle);
                activity.takeoverDialog = dialog;
                // markWords is set after setArguments and before show, so it is already in place
                // when the dialog is displayed.
                dialog.markWords = activity.getString(R.string.app_takeover_markwords);
                activity.takeoverDialog.show(activity.getSupportFragmentManager(), "TakeoverDialogFragment");
            }
        }
    }
}
