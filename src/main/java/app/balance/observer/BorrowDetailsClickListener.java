/*
 * Handles clicks for BorrowDetailsActivity: types 0 and 1 pass the view to onViewClick, and any
 * other type opens wallet sub-page 3, passing the activity.
 */
package app.balance.observer;

import android.view.View;

import io.garvotix.exchange.balance.ui.borrow.BorrowDetailsActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.MainNavigator;

public final class BorrowDetailsClickListener implements View.OnClickListener {

    public final int type;
    public final BorrowDetailsActivity binder;

    public BorrowDetailsClickListener(BorrowDetailsActivity borrowDetailsActivity, int type) {
        this.type = type;
        this.binder = borrowDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.binder.onViewClick(view);
                return;
            case 1:
                this.binder.onViewClick(view);
                return;
            default:
                int defaultIndex = BorrowDetailsActivity.DEFAULT_INDEX;
                this.binder.getClass();
                MainActivity.Companion.getClass();
                // The index 3 goes straight to MainNavigator. The clicked view plays no part in
                // this branch.
                MainNavigator.openWalletSubPage(this.binder, 3);
                return;
        }
    }
}
