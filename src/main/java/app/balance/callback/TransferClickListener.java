/*
 * Click handler for the transfer screen: type 0 hides the soft keyboard and closes the screen, and
 * every other type passes the click to the activity.
 */
package app.balance.callback;

import android.view.View;

import io.garvotix.exchange.balance.ui.TransferBtmxpActivity;
import io.garvotix.exchange.utils.Utils;

public final class TransferClickListener implements View.OnClickListener {
    public final int type;
    public final TransferBtmxpActivity activity;

    public TransferClickListener(TransferBtmxpActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only type 0 differs; types 1, 2 and any other value all call the activity's onClick with
        // the view.
        switch (this.type) {
            case 0:
                Utils.hideKeyBoard(activity);
                activity.finish();
                return;
            case 1:
                activity.onClick(v);
                return;
            case 2:
                activity.onClick(v);
                return;
            default:
                activity.onClick(v);
        }
    }
}
