/*
 * Click handler for the repay screen, keyed by the type given at construction: type 0 closes the
 * screen, and every other type hands the click to the activity.
 */
package app.balance.callback;

import android.view.View;

import io.garvotix.exchange.balance.ui.RepayActivity;

public final class RepayClickListener implements View.OnClickListener {
    public final int type;
    public final RepayActivity activity;

    public RepayClickListener(RepayActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only type 0 differs; types 1 to 7 and any other value all call the activity's onClick
        // with the clicked view.
        switch (type) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.onClick(v);
                return;
            case 2:
                activity.onClick(v);
                return;
            case 3:
                activity.onClick(v);
                return;
            case 4:
                activity.onClick(v);
                return;
            case 5:
                activity.onClick(v);
                return;
            case 6:
                activity.onClick(v);
                return;
            case 7:
                activity.onClick(v);
                return;
            default:
                activity.onClick(v);
        }
    }
}
