/*
 * One class serves two roles for the investment history screen, and the type given at construction
 * selects the behaviour. As a view click listener it retries loading: types 1 and 2 call
 * loadHistory(false), and any other type calls loadHistory(true). InvestmentHistoryObserver
 * creates it with 1, 2 and 3 for its network error, message error and coded error views. As an
 * item child click listener it reacts only to the amount tips icon. It opens a single-button
 * dialog that explains the tapped order's redemption amount and cost.
 */
package investment;

import android.view.View;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.garvotix.exchange.balance.ui.financial.entity.InvestmentHistoryOrderEntity;
import io.garvotix.exchange.balance.ui.financial.fragment.InvestmentHistoryFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.widget.ViewClickListener;

import app.ui.callbacks.SwitchFunctionHandler;

public final class InvestmentHistoryClickHandler implements OnItemChildClickListener, ViewClickListener {
    public final InvestmentHistoryFragment fragment;
    public final int type;

    public InvestmentHistoryClickHandler(InvestmentHistoryFragment investmentHistoryFragment, int type) {
        this.type = type;
        this.fragment = investmentHistoryFragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        InvestmentHistoryFragment investmentHistoryFragment = this.fragment;
        // Types 1 and 2 take the same path. For example, type 3 from the coded error view falls to
        // default and passes true.
        switch (type) {
            case 1:
                int unused = InvestmentHistoryFragment.NONE;
                investmentHistoryFragment.loadHistory(false);
                return;
            case 2:
                int ignored = InvestmentHistoryFragment.NONE;
                investmentHistoryFragment.loadHistory(false);
                return;
            default:
                int discarded = InvestmentHistoryFragment.NONE;
                investmentHistoryFragment.loadHistory(true);
                return;
        }
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int unused = InvestmentHistoryFragment.NONE;
        InvestmentHistoryFragment investmentHistoryFragment = this.fragment;
        investmentHistoryFragment.getClass();
        // Taps on any other child view of the row do nothing.
        if (view.getId() == R.id.iv_amount_tips) {
            // Both values come from the adapter's data at the tapped position, so that position
            // must still lie inside the list.
            String amount = ((InvestmentHistoryOrderEntity) investmentHistoryFragment.orderAdapter.getData().get(position)).getAmount();
            String cost = ((InvestmentHistoryOrderEntity) investmentHistoryFragment.orderAdapter.getData().get(position)).getCost();
            SampleDialogFragment sampleDialogFragment = new SampleDialogFragment();
            sampleDialogFragment.singleButton = true;
            sampleDialogFragment.title = investmentHistoryFragment.getString(R.string.app_investment_actual_redemption_amount);
            // The tip template is filled in order: amount first, then cost.
            sampleDialogFragment.content = String.format(investmentHistoryFragment.getString(R.string.app_investment_redemption_amount_tip), amount, cost);
            String confirmText = investmentHistoryFragment.getString(R.string.app_balance_dialog_lock_know);
            sampleDialogFragment.confirmListener = new SwitchFunctionHandler(11);
            sampleDialogFragment.confirmText = confirmText;
            // The dialog is shown through the fragment's child fragment manager under a fixed tag.
            sampleDialogFragment.show(investmentHistoryFragment.getChildFragmentManager(), "compound_mode_tip_dialog");
        }
    }
}
