/*
 * An RxJava consumer whose action code decides how an emitted value drives the all-staking detail
 * page. Codes 1 and 2 use the value as a Boolean to enable the submit button or the amount panel.
 * Codes 3 to 6 read the page's own state instead: the amount input, compound switch, checked
 * account radio button and asset detail. With it they recompute estimates, send a delegate-staking
 * request whose result lands in the view model's LiveData, fill the available amount, or open
 * deposit or trade screens. Codes 4 and 6 do nothing while assetDetail is null.
 */
package app.staking.listeners2;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.api.StakingApi;
import app.http.RetrofitFactory;
import app.datetime.JsonRequestBody;
import app.loadstate.LoadResult;

import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity;
import io.garvotix.exchange.core.configcache.WebLinks;
import io.garvotix.exchange.home.ui.card.BoosterCardActivity;
import io.garvotix.exchange.home.ui.staking.AllStakingDetailActivity;
import io.garvotix.exchange.home.ui.viewmodel.StakingViewModel;
import io.garvotix.exchange.main.MainNavigator;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class StakingDetailConsumer implements Consumer {
    public final int action;
    public final AllStakingDetailActivity activity;

    public StakingDetailConsumer(AllStakingDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                AllStakingDetailActivity allStakingDetailActivity = this.activity;
                BoosterCardActivity.start(allStakingDetailActivity);
                return;
            case 1:
                // Precondition: the value is a non-null Boolean, because the cast unboxes it.
                this.activity.binding.submitButton.setEnabled((Boolean) obj);
                return;
            case 2:
                boolean isEnable = (Boolean) obj;
                AllStakingDetailActivity all = this.activity;
                all.binding.amountPanel.setEnabled(isEnable);
                if (isEnable) {
                    // amountSource is shared with StakingSeekBarListener, which sets it to 2 on
                    // user drags; enabling the panel sets it to 1.
                    all.amountSource = 1;
                    // The scroll is posted so it runs after the panel's state change has been laid
                    // out.
                    all.binding.scrollView.post(new ScrollToBottomTask(all, 0));
                    return;
                }
                return;
            case 3:
                AllStakingDetailActivity activity = this.activity;
                // The switch state is copied into compoundChecked first because refreshEstimate
                // and the expected-return dialog both read this field.
                activity.compoundChecked = Boolean.valueOf(activity.binding.compoundSwitch.isChecked());
                AllStakingDetailActivity activity2 = this.activity;
                activity2.refreshEstimate(activity2.binding.amountInput.getText().toString(), activity2.compoundChecked.booleanValue());
                return;
            case 4:
                AllStakingDetailActivity yield_activity = this.activity;
                if (yield_activity.assetDetail != null) {
                    // The account category is the tag of the checked radio button in
                    // accountRadioGroup, upper-cased before it goes into the request.
                    String execute = yield_activity.findViewById(yield_activity.binding.accountRadioGroup.getCheckedRadioButtonId()).getTag().toString();
                    StakingViewModel stakingViewModel = yield_activity.stakingViewModel;
                    String baseAsset =  yield_activity.assetDetail.getBaseAsset();
                    String entrustText =  yield_activity.binding.amountInput.getText().toString();
                    // Compounding is requested only when the asset allows it and the switch was
                    // on, so a true flag is ignored for a non-compoundable asset.
                    boolean isChecked = yield_activity.assetDetail.isCompoundable() && yield_activity.compoundChecked.booleanValue();
                    MutableLiveData delegateStakingData = stakingViewModel.delegateStakingResult;
                    // A new LoadResult is set on the LiveData before the request is sent, and
                    // createObserver receives that same LiveData for the outcome.
                    delegateStakingData.setValue(new LoadResult());
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("asset", baseAsset);
                    params.put("accountCategory", execute.toUpperCase());
                    params.put("amount", entrustText);
                    params.put("isCompound", Boolean.valueOf(isChecked));
                    StakingApi api = RetrofitFactory.createService(StakingApi.class);
                    api.delegateStaking(JsonRequestBody.jsonBodyFromHashMap(params)).compose(RxSchedulersHelper.io_main())
                            .subscribe(stakingViewModel.createObserver(delegateStakingData));
                    return;
                }
                return;
            case 5:
                // The amount is filled only when the available amount parses to a positive number,
                // so zero or an unparseable value leaves the input unchanged. onAmountChanged is
                // called explicitly after setText.
                if (DecimalUtil.getSafeDouble(this.activity.availableAmount) > 0.0d) {
                    this.activity.binding.amountInput.setText(this.activity.availableAmount);
                    this.activity.binding.amountInput.clearFocus();
                    this.activity.onAmountChanged(this.activity.availableAmount);
                    return;
                }
                return;
            case 6:
                if (this.activity.assetDetail != null) {
                    // A USD base asset opens the deposit screen; any other opens a buy on its USDT
                    // pair in the cash market, for example base asset "ETH" gives "ETH/USDT".
                    if (TextUtils.equals(this.activity.assetDetail.getBaseAsset(), "USD")) {
                        DepositCoinActivity.start(this.activity, this.activity.assetDetail.getBaseAsset());
                        return;
                    } else {
                        CoinNameBean coinNameBean = new CoinNameBean(this.activity.assetDetail.getBaseAsset()+"/USDT", TradingType.BUY, ExchangeType.CASH);
                        MainNavigator.openTradeWithCoin(this.activity, coinNameBean);
                        return;
                    }
                }
                return;
            default:
                AllStakingDetailActivity allStakingDetailActivity2 = this.activity;
                // Any other action code opens the terms and conditions.
                WebLinks.openTermsAndConditions(allStakingDetailActivity2);
                return;
        }
    }
}
