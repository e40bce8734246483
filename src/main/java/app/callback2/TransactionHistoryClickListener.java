/*
 * Routes clicks on TransactionHistoryActivity views by the action code fixed at construction. Code
 * 0 opens wallet sub-page 0 through MainNavigator. Every other value, whether 1, 2, 3 or unlisted,
 * calls the activity's goPage with the clicked view.
 */
package app.callback2;

import android.view.View;

import io.garvotix.exchange.balance.ui.transactionhistory.TransactionHistoryActivity;
import io.garvotix.exchange.main.MainNavigator;

public final class TransactionHistoryClickListener implements View.OnClickListener {

    private final TransactionHistoryActivity activity;
    private final int action;

    public TransactionHistoryClickListener(TransactionHistoryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 :
                MainNavigator.openWalletSubPage(activity, 0);
                break;
            case 1 :
                activity.goPage(v);
                break;
            case 2 :
                activity.goPage(v);
                break;
            case 3 :
                activity.goPage(v);
                break;
            default:
                activity.goPage(v);
                break;
        }
    }
}
