/*
 * Click handler for the margin order form, chosen by kind. Kind 0 fills the default amount, and
 * every other kind submits an order. Submission first checks login and agreement, then disables
 * the buy button and builds a fresh OrderForm from the inputs. It then validates the form with
 * checkParam, checks the margin balance, and for limit orders checks the price, with a warning
 * dialog if the price is invalid. Only after all of these does it call submitOrder. Every path
 * that stops after disabling the button turns it back on, while after submitOrder
 * LeverageInfoObserver2's kind 0 drives the button from the LoadResult.
 */
package leverage.support;

import android.content.res.Resources;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.ascendex.exchange.R;

import app.analytics.AnalyticsTracker;
import app.datetime.JsonRequestBody;
import app.loadstate.LoadResult;
import toast.ToastUtils;

import io.garvotix.exchange.kline.ui.klinebeta.CallbackDispatcher;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.MarketTradeType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.help.OrderForm;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginBalance;
import io.garvotix.exchange.trading.ui.leverage.ui.LeverageInfoFragment;
import io.garvotix.exchange.trading.ui.leverage.viewmodel.MarginTradingViewModel;
import io.garvotix.exchange.utils.DecimalUtil;

public final class LeverageOrderClickListener implements View.OnClickListener {
    public final int kind; public final LeverageInfoFragment fragment;

    public LeverageOrderClickListener(LeverageInfoFragment leverageInfoFragment, int kind) {
        this.kind = kind;
        this.fragment = leverageInfoFragment;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LeverageInfoFragment leverageInfoFragment = fragment;
                int i = LeverageInfoFragment.defaultState;
                leverageInfoFragment.fillDefaultAmount();
                return;
            default:
                LeverageInfoFragment leverageInfoFragment2 = fragment;
                int i2 = LeverageInfoFragment.defaultState;
                // If the login or agreement check fails, the method returns without touching the
                // button.
                if (leverageInfoFragment2.checkLoginAndAgreement(true)) {
                    TradingType sign = leverageInfoFragment2.tradingType;
                    // Disabling first keeps repeated taps from starting a second submission while
                    // checks and the request run.
                    leverageInfoFragment2.binding.buyBtn.setEnabled(false);
                    AnalyticsTracker.logSimpleEvent("杠杆下单按钮点击");
                    ExchangeType exchangeType = ExchangeType.MARGIN;
                    // Each submit builds a new OrderForm so no field from an earlier order carries
                    // over. It is stored on the fragment because the success observer calls
                    // buildParams on it.
                    leverageInfoFragment2.helper = new OrderForm(leverageInfoFragment2.getContext(), (String) ((MarginTradingViewModel) leverageInfoFragment2.viewModel).symbolData.getValue());
                    leverageInfoFragment2.helper.marketPrice = DecimalUtil.getSafeDouble(((MarginTradingViewModel) leverageInfoFragment2.viewModel).getLastPrice());
                    leverageInfoFragment2.helper.price = DecimalUtil.getSafeDouble(leverageInfoFragment2.binding.eiePrice.getText().toString());
                    // notionalQty is true only for a market buy entered in TRADE_VOLUME mode, and
                    // every other combination sets it false.
                    if (leverageInfoFragment2.tradingOrderType.isMarket() && sign.isBuy() && leverageInfoFragment2.marketTradeType == MarketTradeType.TRADE_VOLUME) {
                        leverageInfoFragment2.helper.notionalQty = true;
                    } else {
                        leverageInfoFragment2.helper.notionalQty = false;
                    }
                    // Amount and stop price are parsed for every order type, and the form's
                    // checkParam decides what is acceptable.
                    leverageInfoFragment2.helper.amount = DecimalUtil.getSafeDouble(leverageInfoFragment2.binding.eieAmountOrTradingVolume.getText().toString());
                    leverageInfoFragment2.helper.stopPrice = DecimalUtil.getSafeDouble(leverageInfoFragment2.binding.eieTriggerPrice.getText().toString());
                    OrderForm orderForm = leverageInfoFragment2.helper;
                    orderForm.orderType = leverageInfoFragment2.tradingOrderType;
                    orderForm.tradingType = sign;
                    if (orderForm.checkParam()) {
                        OrderForm orderForm2 = leverageInfoFragment2.helper;
                        LiveData liveData = ((MarginTradingViewModel) leverageInfoFragment2.viewModel).marginBalance;
                        // success stays false unless the balance check passes. When no balance has
                        // loaded yet, value is null, so the button is re-enabled with no toast.
                        boolean success = false;
                        MarginBalance value = liveData.getValue() == null ? null : (MarginBalance) ((LoadResult) liveData.getValue()).data;
                        if (value == null) {
                            orderForm2.getClass();
                        } else if (orderForm2.tradingType.isBuy()) {
                            double safeDouble = DecimalUtil.getSafeDouble(value.quoteAsset.maxSellable);
                            // A buy needs quoteAsset.maxSellable to be positive and at least the
                            // notional. For example, a maxSellable of 100 against a notional of
                            // 120 toasts not-enough.
                            if (safeDouble <= 0.0d || safeDouble < orderForm2.getNotional()) {
                                ToastUtils.showShort(orderForm2.context.getString(R.string.app_trade_remaind_not_enough));
                            } else {
                                success = true;
                            }
                        } else if (orderForm2.amount > DecimalUtil.getSafeDouble(value.baseAsset.maxSellable)) {
                            ToastUtils.showShort(orderForm2.context.getString(R.string.app_trade_remaind_not_enough));
                        } else {
                            success = true;
                        }
                        if (success) {
                            // Only limit orders get the price check. The warning text differs for
                            // buy and sell, and the button is re-enabled because nothing has been
                            // sent yet.
                            if (leverageInfoFragment2.tradingOrderType.isLimit() && !((MarginTradingViewModel) leverageInfoFragment2.viewModel).isOrderPriceValid(leverageInfoFragment2.helper)) {
                                SampleDialogFragment instance = SampleDialogFragment.newInstance();
                                instance.iconRes = R.drawable.svg_warning_big;
                                Resources resources = leverageInfoFragment2.getResources();
                                if (sign.isBuy()) {
                                    instance.content = resources.getString(R.string.app_trade_order_price_bad);
                                } else {
                                    instance.content = resources.getString(R.string.app_trade_order_price_bad_low);
                                }
                                instance.confirmListener = new CallbackDispatcher(leverageInfoFragment2, 20);
                                instance.show(leverageInfoFragment2.getChildFragmentManager(), "sm");
                                leverageInfoFragment2.binding.buyBtn.setEnabled(true);
                                return;
                            }
                            ((MarginTradingViewModel) leverageInfoFragment2.viewModel).submitOrder(JsonRequestBody.jsonBodyFromMap(leverageInfoFragment2.helper.buildParams()), exchangeType);
                            return;
                        }
                    }
                    leverageInfoFragment2.binding.buyBtn.setEnabled(true);
                    return;
                }
                return;
        }
    }
}
