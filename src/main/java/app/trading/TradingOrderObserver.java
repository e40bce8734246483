/*
 * Observes spot-order LiveData for TradingInfoFragment, with `type` choosing the stream. Type 0
 * takes the order submission's LoadResult and drives the buy button, the loading indicator,
 * toasts, the form reset and analytics events. Any other type takes a clicked price and copies it,
 * truncated to the fragment's scales, into the trigger or price field. For non-market orders it
 * may also fill the amount field.
 */
package app.trading;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.analytics.AnalyticsTracker;
import app.loadstate.LoadResult;
import app.loadstate.LoadStatus;
import toast.ToastUtils;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.ui.cash.ui.TradingInfoFragment;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;
import io.garvotix.exchange.trading.ui.entity.ItemClickPriceEntity;
import io.garvotix.exchange.trading.ui.help.OrderForm;

import java.math.BigDecimal;

public final class TradingOrderObserver implements Observer {
    public final int type;
    public final TradingInfoFragment fragment;

    public TradingOrderObserver(TradingInfoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch(this.type) {
            case 0:
                LoadStatus it = (LoadResult) t;
                // The buy button stays disabled for as long as the request is loading, which
                // blocks a second submission.
                this.fragment.binding.buyBtn.setEnabled(!it.isLoading());
                if (it.isLoading()) {
                    this.fragment.showProgressbarLoading();
                } else if (it.isError()) {
                    int code = it.errorCode;

                    // Error code -1 shows a fixed failure string, and any other code shows the
                    // result's own errorMessage.
                    if (code == -1) {
                        ToastUtils.showStringRes(R.string.app_trade_buy_error);
                    } else {
                        ToastUtils.showShort(it.errorMessage);
                    }

                    // Both error and success hide the loading indicator and reset the view model's
                    // order form.
                    this.fragment.hideLoading();
                    ((CashTradingViewModel) this.fragment.viewModel).resetOrderForm();
                } else if (it.isSuccess()) {
                    this.fragment.hideLoading();
                    ToastUtils.showShort(this.fragment.getActivity().getResources().getString(R.string.app_trade_buy_success));
                    OrderForm form = this.fragment.helpHandler;
                    if (form != null) {
                        form.buildParams();
                        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                    }

                    // clearInputs runs only on success, so after an error the typed values stay in
                    // the form.
                    this.fragment.clearInputs();
                    ((CashTradingViewModel) this.fragment.viewModel).resetOrderForm();
                    AnalyticsTracker.logSimpleEvent("币币下单接口成功");
                    // The order-placed event is logged only for market orders, with the trade side
                    // and marketTradeType.
                    if (this.fragment.tradingOrderType == TradingOrderType.MARKET) {
                        AnalyticsTracker.logOrderPlaced(ExchangeType.CASH, this.fragment.tradingType, this.fragment.marketTradeType);
                    }
                }

                return;
            default:
                ItemClickPriceEntity entity = (ItemClickPriceEntity) t;
                double price = entity.getItemClickPrice();
                // A zero or negative price is ignored.
                if (!(price <= 0.0)) {
                    TradingOrderType orderType = this.fragment.tradingOrderType;
                    // Stop-market orders put the price into the trigger field. Other non-market
                    // orders put it into the limit price field and may also fill the amount, and
                    // market orders ignore the pick.
                    if (orderType == TradingOrderType.STOP_MARKET) {
                        this.fragment.binding.seekBar.setProgress(0.0F);
                        // `ROUND_DOWN`: 1.23456 at `priceScale` 2 becomes
                        // "1.23". `toPlainString` avoids exponent notation.
                        this.fragment.binding.eieTriggerPrice.setText(BigDecimal.valueOf(price).setScale(this.fragment.priceScale, BigDecimal.ROUND_DOWN).toPlainString());
                    } else if (!orderType.isMarket()) {
                        this.fragment.binding.seekBar.setProgress(0.0F);
                        this.fragment.binding.eiePrice.setText(BigDecimal.valueOf(price).setScale(this.fragment.priceScale, BigDecimal.ROUND_DOWN).toPlainString());
                        // The view model derives an amount from the side and the clicked entry.
                        // Only a positive amount is written, truncated to qtyScale, so 0.123456 at
                        // scale 4 becomes "0.1234".
                        double clickAmount = ((CashTradingViewModel) this.fragment.viewModel).calculateClickAmount(this.fragment.tradingType, entity);
                        if (clickAmount > 0.0) {
                            // Focus moves to the amount field before its text is set, which
                            // matters to watchers that check that field's focus.
                            this.fragment.binding.eieAmountOrTradingVolume.requestFocus();
                            this.fragment.binding.eieAmountOrTradingVolume.setText(BigDecimal.valueOf(clickAmount).setScale(this.fragment.qtyScale, BigDecimal.ROUND_DOWN).toPlainString());
                        }
                    }
                }

        }
    }
}
