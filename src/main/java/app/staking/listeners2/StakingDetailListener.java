/*
 * Routes callbacks from the staking detail screen back into AllStakingDetailActivity, and which
 * interface method is called decides the effect. apply checks a typed amount against the loaded
 * product's minimum deposit and the available balance, then updates the estimated income and the
 * tip text, and ANDs its verdict with a second flag. onAction closes the activity, onButtonClick
 * opens wallet sub-page 3, and onClick reloads both the staking detail and the balance for the
 * current asset. StakingDetailObserver builds instances with type codes 0 to 3, and only onClick
 * reads the code.
 */
package app.staking.listeners2;

import android.text.TextUtils;
import android.view.View;

import com.ascendex.exchange.R;

import dialog.listeners.ActionListener;
import dialog.listeners.ButtonClickCallback;

import io.garvotix.exchange.home.ui.staking.AllStakingDetailActivity;
import io.garvotix.exchange.main.MainNavigator;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.widget.ViewClickListener;
import io.reactivex.functions.BiFunction;

public final class StakingDetailListener implements ActionListener, ButtonClickCallback, ViewClickListener, BiFunction<CharSequence,Boolean, Boolean> {
    public final int type;
    public final AllStakingDetailActivity activity;

    public StakingDetailListener(AllStakingDetailActivity activity,int type){
        this.type=type;
        this.activity=activity;
    }

    @Override
    public void onAction() {
        activity.finish();
    }

    @Override
    public Boolean apply(CharSequence charSequence, Boolean aBoolean) {
        // detailEntity is set only when the detail result arrives, so before that nothing is
        // updated and the amount counts as invalid.
        if (activity.detailEntity==null){
            return false;
        }
        // Income is estimated with compounding only when the product allows it and the switch is
        // on; a checked switch on a non-compoundable product counts as off.
        activity.updateEstimatedIncome(charSequence.toString(), activity.detailEntity.isCompoundable() && activity.binding.switchCompound.isChecked());
        if (activity.pageType==1){
            activity.onAmountChanged(charSequence.toString());
        }
        boolean status = false;
        String content = charSequence.toString();
        // Only an empty field or the exact text "0" gets the "enter an amount" prompt; any other
        // text goes on to the numeric checks.
        if (TextUtils.isEmpty(content) || TextUtils.equals(content, "0")) {
            activity.showAmountTip(View.VISIBLE, activity.getString(R.string.app_balance_input_num));
        } else {
            // Checks run in a fixed order and the first one that fails sets the tip. With minimum
            // 10, balance 5 and input 20, the balance is positive and 20 is not below 10, but 20
            // exceeds 5, so the "available" tip is shown.
            if (DecimalUtil.getSafeDouble(activity.availableBalance) <= 0) {
                activity.showAmountTip(View.VISIBLE, activity.getString(R.string.app_investment_insufficient_balance));
            } else if (DecimalUtil.getSafeDouble(content) < DecimalUtil.getSafeDouble(activity.detailEntity.getMinDeposit())) {
                activity.showAmountTip(View.VISIBLE,
                        String.format(activity.getString(R.string.app_investment_less_than_min), activity.detailEntity.getMinDeposit()));
            } else if (DecimalUtil.getSafeDouble(content) > DecimalUtil.getSafeDouble(activity.availableBalance)) {
                activity.showAmountTip(View.VISIBLE,
                        String.format(activity.getString(R.string.app_investment_available), activity.availableBalance));
            } else {
                // Only this branch makes the amount valid and hides the tip.
                status = true;
                activity.showAmountTip(View.INVISIBLE, "");
            }
        }

        // The button-enable result needs both a valid amount and the caller's second condition;
        // for example, a valid amount with false still gives false.
        return status&&aBoolean;
    }

    @Override
    public void onButtonClick() {
        MainNavigator.openWalletSubPage(activity,3);
    }

    @Override
    public void onClick(View v) {
        // Every type code reloads the same two requests, so the retry buttons for network errors
        // (2) and other errors (3) behave the same.
        switch (type){
            case 2:
                activity.stakingViewModel.loadStakingDetail(activity.asset);
                activity.balanceViewModel.loadBalance(activity.asset);
                break;
            default:
                activity.stakingViewModel.loadStakingDetail(activity.asset);
                activity.balanceViewModel.loadBalance(activity.asset);
                break;
        }
    }
}
