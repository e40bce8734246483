/*
 * Handles three streams of the deposit dialog, chosen by mode: 0 takes a Boolean that enables the
 * deposit button, 1 submits the stake request, and any other mode fills the amount with the
 * largest allowed deposit. Every branch works directly on the fragment's fields (binding, state,
 * stakingRule, availableAmount), so these must be set before the stream emits. Mode 1's result
 * reaches the view model's prizePoolInfo through the view model's observer.
 */
package app.zalvara.listeners;

import android.text.TextUtils;

import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraDepositDailogFragment;
import io.garvotix.exchange.home.ui.zalvara.viewmodel.ZalvaraViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.functions.Consumer;

import java.math.RoundingMode;
import java.util.HashMap;

import app.loadstate.LoadResult;
import app.http.RetrofitFactory;
import app.datetime.JsonRequestBody;

public final class ZalvaraDepositConsumer implements Consumer {
    public final int mode;
    public final ZalvaraDepositDailogFragment fragment;

    public ZalvaraDepositConsumer(ZalvaraDepositDailogFragment zalvaraDepositDailogFragment, int mode) {
        this.mode = mode;
        this.fragment = zalvaraDepositDailogFragment;
    }

    @Override
    public final void accept(Object o) {
        int i = this.mode;
        ZalvaraDepositDailogFragment zalvaraDepositDailogFragment = this.fragment;
        switch (i) {
            case 0:
                Boolean isEnableInputPw = (Boolean) o;
                zalvaraDepositDailogFragment.binding.btnDeposit.setEnabled(isEnableInputPw);
                // Enabling the button sets state 1; disabling it leaves state unchanged.
                if (isEnableInputPw) {
                    zalvaraDepositDailogFragment.state = 1;
                    return;
                }
                return;
            case 1:
                ZalvaraViewModel zalvaraViewModel = zalvaraDepositDailogFragment.zalvaraViewModel;
                // A null stakingRule throws here, before any request is sent.
                String id = zalvaraDepositDailogFragment.stakingRule.getId();
                String valueText = zalvaraDepositDailogFragment.binding.etAmount.getText().toString(); // 存入额
                // prizePoolInfo receives an argument-less LoadResult before the request starts,
                // and later the result through the observer created from the view model.
                zalvaraViewModel.prizePoolInfo.setValue(new LoadResult());
                // The amount is sent as the raw field text, without parsing or rounding.
                HashMap<String, String> data = new HashMap();
                // 规则id
                data.put("stakingRuleId", id);
                // 存入额度
                data.put("number", valueText);
                (RetrofitFactory.getApiService().stakeZalvara(
                        JsonRequestBody.jsonBodyFromMap(data))).
                        compose(RxSchedulersHelper.io_main()).
                        subscribe(zalvaraViewModel.createObserver(zalvaraViewModel.prizePoolInfo));
                return;
            default:
                // Max fill takes the smaller of the available balance and the room left under the
                // personal limit (personStakingLimit minus what the user has already staked). An
                // empty or zero staked total is treated as "0".
                zalvaraDepositDailogFragment.state = 2;
                String userStakingTotal = zalvaraDepositDailogFragment.stakingRule.getCurrentUserStakingTotal();
                if (TextUtils.isEmpty(userStakingTotal) || DecimalUtil.getSafeDouble(userStakingTotal) == 0d) {
                    userStakingTotal = "0";
                }
                // Example: available 50, limit 100 and staked 80 give min(50, 20) = 20, which is
                // written rounded down to 8 decimals. With 120 staked, the result −20 is not
                // positive, so 0 is shown.
                double min = DecimalUtil.getSafeBigDecimal(zalvaraDepositDailogFragment.availableAmount).
                        min(DecimalUtil.subtract(zalvaraDepositDailogFragment.stakingRule.getPersonStakingLimit(), userStakingTotal)).
                        doubleValue();
                if (min > 0) {
                    zalvaraDepositDailogFragment.binding.etAmount.setText(DecimalUtil.formatValue(min, 8, RoundingMode.DOWN, false));
                } else {
                    zalvaraDepositDailogFragment.binding.etAmount.setText(DecimalUtil.formatValue(0.0, 8));
                }
                zalvaraDepositDailogFragment.binding.etAmount.clearFocus();
                // The seek bar gets min as a string, not the formatted text placed in the field.
                zalvaraDepositDailogFragment.updateSeekBar(min + "");
                return;
        }
    }
}
