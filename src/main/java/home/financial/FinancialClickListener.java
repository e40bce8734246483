/*
 * Retry handler for the staking-records error views. Whatever type it carries, a click reloads the
 * staking records with the refresh flag set.
 */
package home.financial;

import android.view.View;

import io.garvotix.exchange.home.ui.ecology.fragment.BtmxFinancialFragment;
import io.garvotix.exchange.widget.ViewClickListener;

public final class FinancialClickListener implements ViewClickListener {

    public final int type;
    public final BtmxFinancialFragment fragment;

    /**
     * FinancialObserver passes type 0 for network errors and 1 for other errors; both currently
     * lead to the same reload.
     */
    public FinancialClickListener(BtmxFinancialFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0 -> {
                fragment.loadStakingRecords(true);
            }
            default -> {
                fragment.loadStakingRecords(true);
            }
        }
    }
}
