/*
 * Retry click handler for the reward history screen. InvestmentRewardObserver creates it with
 * types 0, 1 and 2 for its network error, message error and coded error views. Types 0 and 1 call
 * loadHistory(false), and every other type calls loadHistory(true).
 */
package investment;

import android.view.View;

import io.garvotix.exchange.balance.ui.financial.fragment.InvestmentRewardHistoryFragment;
import io.garvotix.exchange.widget.ViewClickListener;

public final class InvestmentRewardClickHandler implements ViewClickListener {
    public final InvestmentRewardHistoryFragment fragment;
    public final int type;

    public InvestmentRewardClickHandler(InvestmentRewardHistoryFragment investmentRewardHistoryFragment, int type) {
        this.type = type;
        this.fragment = investmentRewardHistoryFragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        InvestmentRewardHistoryFragment investmentRewardHistoryFragment = this.fragment;
        // For example, type 2 from the coded error view falls to the default branch and passes
        // true.
        switch (type) {
            case 0:
                int unused = InvestmentRewardHistoryFragment.NONE;
                investmentRewardHistoryFragment.loadHistory(false);
                return;
            case 1:
                int ignored = InvestmentRewardHistoryFragment.NONE;
                investmentRewardHistoryFragment.loadHistory(false);
                return;
            default:
                int discarded = InvestmentRewardHistoryFragment.NONE;
                investmentRewardHistoryFragment.loadHistory(true);
                return;
        }
    }
}
