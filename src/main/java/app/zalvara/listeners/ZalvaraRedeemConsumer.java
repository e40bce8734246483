/*
 * Handles redeem dialog events by type. Type 0 enables or disables the redeem button from a
 * Boolean. Type 1 sends the redeem request for the dialog's rule with the typed amount. Any other
 * value fills the amount field with the full staked total. Types 0 and default set the fragment's
 * state to 1, and type 1 posts its outcome into the view model's redeemResult live data.
 */
package app.zalvara.listeners;

import androidx.lifecycle.MutableLiveData;

import app.http.RetrofitFactory;
import app.datetime.JsonRequestBody;
import app.loadstate.LoadResult;
import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraRedeemDailogFragment;
import io.garvotix.exchange.home.ui.zalvara.viewmodel.ZalvaraViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.functions.Consumer;

import java.math.RoundingMode;
import java.util.HashMap;

public final class ZalvaraRedeemConsumer implements Consumer {

    private final int type;
    private final ZalvaraRedeemDailogFragment fragment;

    public ZalvaraRedeemConsumer(ZalvaraRedeemDailogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {
            default: {
                if (fragment.stakingRule != null) {
                    fragment.state = 1;
                    double amount = DecimalUtil.getSafeDouble(fragment.stakingRule.getCurrentUserStakingTotal());
                    // A positive total is truncated rather than rounded to 8 decimals, so the
                    // field never exceeds the staked amount; for example, 1.123456789 becomes
                    // 1.12345678. Zero or negative totals show 0 formatted to 8 places.
                    if (amount > 0) {
                        fragment.binding.etAmount.setText(DecimalUtil.formatValue(amount, 8, RoundingMode.DOWN, false));
                    } else {
                        fragment.binding.etAmount.setText(DecimalUtil.formatValue(0.0, 8));
                    }
                    fragment.binding.etAmount.clearFocus();
                }
                break;
            }
            case 0: {
                // obj must be a non-null Boolean. state becomes 1 only when the button is enabled
                // and is not reset when it is disabled.
                Boolean enable = (Boolean) obj;
                fragment.binding.btnRedeem.setEnabled(enable);
                if (enable) {
                    fragment.state = 1;
                }
                break;
            }
            case 1: {
                ZalvaraViewModel viewModel = fragment.zalvaraViewModel;
                String id = fragment.stakingRule.getId();
                String value = fragment.binding.etAmount.getText().toString();
                MutableLiveData liveData = viewModel.redeemResult;
                // A fresh LoadResult is posted before the request goes out, which replaces any
                // earlier result that observers would see.
                liveData.setValue(new LoadResult());
                HashMap map = new HashMap<>();
                map.put("stakingRuleId", id);
                // The amount is sent as the raw field text, unparsed, together with the rule id in
                // a JSON body.
                map.put("number", value);
                // The request runs through the io_main scheduler helper, and its result goes to
                // the observer that the view model builds for redeemResult.
                RetrofitFactory.getApiService().redeemStaking(JsonRequestBody.create(map)).compose(RxSchedulersHelper.io_main()).subscribe(viewModel.createObserver(liveData));
                break;
            }
        }
    }
}
