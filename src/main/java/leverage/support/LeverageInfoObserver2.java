/*
 * Observer that handles two LiveData streams of the margin order form, chosen by kind. Kind 0
 * reacts to an order-submission LoadResult: it drives the buy button and loading indicator, toasts
 * the error or success, and on success clears the inputs, logs analytics and passes the current
 * symbol back to the view model. Every other kind takes a price clicked in the order book. It
 * writes that price into the trigger field for stop-market orders, or into the price field plus a
 * computed amount for other non-market orders.
 */
package leverage.support;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.analytics.AnalyticsTracker;
import app.loadstate.LoadResult;
import toast.ToastUtils;

import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.ui.entity.ItemClickPriceEntity;
import io.garvotix.exchange.trading.ui.leverage.ui.LeverageInfoFragment;
import io.garvotix.exchange.trading.ui.leverage.viewmodel.MarginTradingViewModel;

import java.math.BigDecimal;

public final class LeverageInfoObserver2 implements Observer {
    public final int kind; public final LeverageInfoFragment fragment;

    public LeverageInfoObserver2(LeverageInfoFragment leverageInfoFragment, int kind) {
        this.kind = kind;
        this.fragment = leverageInfoFragment;
    }

    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                LeverageInfoFragment leverageInfoFragment = fragment;
                LoadResult result = (LoadResult) obj;
                int i = LeverageInfoFragment.defaultState;
                // The enabled state follows only isLoading, so the button comes back on both error
                // and success and stays off while a request is pending.
                leverageInfoFragment.binding.buyBtn.setEnabled(!result.isLoading());
                if (result.isLoading()) {
                    leverageInfoFragment.showProgressbarLoading();
                } else if (result.isError()) {
                    leverageInfoFragment.hideLoading();
                    // errorCode -1 gets a fixed localized message, and any other code shows the
                    // server's errorMessage as it is.
                    if (result.errorCode == -1) {
                        ToastUtils.showStringRes(R.string.app_trade_buy_error);
                    } else {
                        ToastUtils.showShort(result.errorMessage);
                    }
                } else if (result.isSuccess()) {
                    leverageInfoFragment.hideLoading();
                    ToastUtils.showShort(leverageInfoFragment.getHostActivity().getResources().getString(R.string.app_trade_buy_success));
                    // This relies on helper having been assigned by LeverageOrderClickListener's
                    // submit path before submitOrder ran.
                    leverageInfoFragment.helper.buildParams();
                    AnalyticsTracker.logSimpleEvent("杠杆下单接口成功");
                    leverageInfoFragment.clearInputs();
                    // Order-placed analytics are logged only for market orders, so limit and stop
                    // orders log just the simple event above.
                    if (leverageInfoFragment.tradingOrderType == TradingOrderType.MARKET) {
                        AnalyticsTracker.logOrderPlaced(ExchangeType.MARGIN, leverageInfoFragment.tradingType, leverageInfoFragment.marketTradeType);
                    }
                    MarginTradingViewModel marginTradingViewModel = (MarginTradingViewModel) leverageInfoFragment.viewModel;
                    // Passing the symbol already held in symbolData back to selectSymbol re-runs
                    // the view model's symbol selection for the same pair after a successful
                    // order.
                    marginTradingViewModel.selectSymbol((String) marginTradingViewModel.symbolData.getValue());
                    return;
                } else {
                    return;
                }
                break;
            default:
                LeverageInfoFragment leverageInfoFragment2 = fragment;
                ItemClickPriceEntity itemClickPriceEntity = (ItemClickPriceEntity) obj;
                int i2 = LeverageInfoFragment.defaultState;
                leverageInfoFragment2.getClass();
                double price = itemClickPriceEntity.getItemClickPrice();
                // Clicked prices of zero or below are ignored.
                if (!(price <= 0.0d)) {
                    TradingOrderType tradingOrderType = leverageInfoFragment2.tradingOrderType;
                    // For stop-market orders the click fills only the trigger price, and the
                    // amount field is left untouched.
                    if (tradingOrderType == TradingOrderType.STOP_MARKET) {
                        leverageInfoFragment2.binding.seekBar.setProgress(0.0f);
                        // ROUND_DOWN, so 1.23456 at priceScale 2 becomes "1.23"
                        // and is never rounded up.
                        leverageInfoFragment2.binding.eieTriggerPrice.setText(BigDecimal.valueOf(price).setScale(leverageInfoFragment2.priceScale, BigDecimal.ROUND_DOWN).toPlainString());
                        return;
                    } else if (!tradingOrderType.isMarket()) {
                        leverageInfoFragment2.binding.seekBar.setProgress(0.0f);
                        leverageInfoFragment2.binding.eiePrice.setText(BigDecimal.valueOf(price).setScale(leverageInfoFragment2.priceScale, BigDecimal.ROUND_DOWN).toPlainString());
                        // calculateClickAmount works from the order side and the clicked entry,
                        // and only a positive result fills the amount field.
                        double clickAmount = ((MarginTradingViewModel) leverageInfoFragment2.viewModel).calculateClickAmount(leverageInfoFragment2.tradingType, itemClickPriceEntity);
                        if (clickAmount > 0.0d) {
                            // The amount field takes focus before its text is set. Rounding is
                            // down to qtyScale, so 0.123456 with qtyScale 4 becomes "0.1234".
                            leverageInfoFragment2.binding.eieAmountOrTradingVolume.requestFocus();
                            leverageInfoFragment2.binding.eieAmountOrTradingVolume.setText(BigDecimal.valueOf(clickAmount).setScale(leverageInfoFragment2.qtyScale, BigDecimal.ROUND_DOWN).toPlainString());
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
