/*
 * Turns a percentage chosen on the margin order seek bar into an order size. It acts only when the
 * flag argument is true, and it sends logged-out users to the login screen. For a market buy sized
 * by trading volume, the amount is that percentage of the quote asset's maximum sellable balance,
 * less the commission when the commission is taken in quote. For all other orders,
 * MarginTradingViewModel.calculateMaxAmount gives a quantity at the entered price or the trigger
 * price. Each path that produces a value writes it into the amount field and moves the bar to the
 * chosen percentage.
 */
package leverage.support;

import androidx.lifecycle.LiveData;

import app.analytics.AnalyticsTracker;
import app.cache.ConfigCacheRegistry;
import app.loadstate.LoadResult;
import app.auth.session.UserSession;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.trading.entitytype.MarketTradeType;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginBalance;
import io.garvotix.exchange.trading.ui.leverage.ui.BaseLeverageInfoFragment;
import io.garvotix.exchange.trading.ui.leverage.viewmodel.MarginTradingViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.widget.seekbar.BubbleSeekBar;

import java.math.RoundingMode;

import progress.OnProgressChangedListener;

import toast.ToastUtils;

public final class LeverageSeekBarListener implements OnProgressChangedListener {
    public final BaseLeverageInfoFragment fragment;

    public LeverageSeekBarListener(BaseLeverageInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStartTracking(BubbleSeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(BubbleSeekBar seekBar, int progress, boolean flag) {
        if (flag) {
            // The progress value is used directly as a percent, so 50 means half, through the 0.01
            // factor below.
            float percent = (float) progress;

            this.fragment.getClass();

            if (!UserSession.instance.isLoggedIn()) {
                SsoLoginActivity.navigator.getClass();
                LoginNavigator.start(this.fragment.getHostActivity());
                return;
            }
            AnalyticsTracker.logPercentButtonClick("margin");

            // market buy by volume: derive the quote amount from the available balance
            if (this.fragment.tradingOrderType == TradingOrderType.MARKET && this.fragment.tradingType.isBuy() && this.fragment.marketTradeType == MarketTradeType.TRADE_VOLUME) {
                MarginTradingViewModel viewModel = (MarginTradingViewModel) this.fragment.viewModel;
                TradingOrderType orderType = this.fragment.tradingOrderType;
                viewModel.getClass();
                LiveData balance = viewModel.marginBalance;
                // -1 means no usable balance: if the balance is missing, loading or in error, the
                // value stays negative and nothing is written.
                double amount = -1.0d;
                if (!(balance.getValue() == null || ((LoadResult) balance.getValue()).isLoading() || ((LoadResult) balance.getValue()).isError())) {
                    MarginBalance balance_entity = (MarginBalance) ((LoadResult) balance.getValue()).data;
                    String currentSymbol = (String) viewModel.symbolData.getValue();

                    // Reads maxSellableForMarketOrder when the order type reports isMarket, and
                    // maxSellable otherwise.
                    double maxSellable = DecimalUtil.getSafeDouble(orderType.isMarket() ? balance_entity.quoteAsset.maxSellableForMarketOrder : balance_entity.quoteAsset.maxSellable);
                    if (percent == 0.0f) {
                        amount = 0.0d;
                    } else {
                        ConfigCacheRegistry.getInstance();

                        double feeRate = ConfigCacheRegistry.getProductCache().getCommissionRate(currentSymbol);
                        ConfigCacheRegistry.getInstance();

                        if (ConfigCacheRegistry.getProductCache().getCommissionType(currentSymbol).isQuote()) {
                            // For example, 50% of 1000 with a commission rate of 0.001 taken in
                            // quote gives 0.5 × 0.999 × 1000 = 499.5; with the commission not
                            // taken in quote it gives 500.
                            amount = percent * 0.01d * ((1.0d - feeRate) * maxSellable);
                        } else {
                            amount = percent * 0.01d * maxSellable;
                        }
                    }
                }
                // A 0% choice yields 0, which is written and sets the bar like any other amount.
                if (!(amount < 0.0d)) {
                    // The amount is rounded down at quoteNativeScale, so the written amount never
                    // exceeds the computed share.
                    this.fragment.binding.eieAmountOrTradingVolume.setText(DecimalUtil.formatValueNoGroup(amount, this.fragment.quoteNativeScale, "", RoundingMode.DOWN));
                    this.fragment.binding.eieAmountOrTradingVolume.getEdContent().setSelection(this.fragment.binding.eieAmountOrTradingVolume.getText().length());
                    this.fragment.binding.seekBar.setProgress(percent);
                }
            } else {
                double price = DecimalUtil.getSafeDouble(this.fragment.binding.eiePrice.getText().toString());
                // Stop-market orders size against the trigger price and stop with a toast when
                // that price is not positive.
                if (this.fragment.tradingOrderType == TradingOrderType.STOP_MARKET) {
                    price = DecimalUtil.getSafeDouble(this.fragment.binding.eieTriggerPrice.getText().toString());
                    if (price <= 0.0d) {
                        ToastUtils.showShort(this.fragment.getResources().getString(R.string.app_trade_trigger_not_null));
                        return;
                    }
                }
                // A price of zero or less blocks only limit-type orders; other order types go on
                // with the price as parsed.
                if (price <= 0.0d) {
                    if (this.fragment.tradingOrderType.isLimit()) {
                        ToastUtils.showShort(this.fragment.getString(R.string.app_trade_please_input_correct_price));
                        return;
                    }
                }
                double qty = ((MarginTradingViewModel) this.fragment.viewModel).calculateMaxAmount(this.fragment.tradingOrderType, price, percent);
                // The value -1 shows "--" and leaves both amount fields unchanged, while 0 writes
                // "0" into both fields.
                if (qty == -1.0d) {
                    this.fragment.setEstimatedValue("--");
                } else if (qty == 0.0d) {
                    this.fragment.setEstimatedValue("0.0");
                    this.fragment.binding.eieAmountOrTradingVolume.setText("0");
                    this.fragment.binding.eieTradingVolume.setText("0");
                } else {
                    // At 100% the quantity is rounded down, so the full amount stays within the
                    // computed maximum; other percentages round up.
                    if (percent == 100.0f) {
                        this.fragment.binding.eieAmountOrTradingVolume.setText(DecimalUtil.beautifulDouble(qty, this.fragment.qtyScale, RoundingMode.DOWN));
                    } else {
                        this.fragment.binding.eieAmountOrTradingVolume.setText(DecimalUtil.beautifulDouble(qty, this.fragment.qtyScale, RoundingMode.UP));
                    }
                    this.fragment.recalculateAmount();
                }
                // Runs for all three outcomes, placing the cursor at the end of the amount field
                // and moving the bar to the chosen percentage.
                this.fragment.binding.eieAmountOrTradingVolume.getEdContent().setSelection(this.fragment.binding.eieAmountOrTradingVolume.getText().length());
                this.fragment.binding.seekBar.setProgress(percent);
            }
        }
    }

    @Override
    public final void onStopTracking(BubbleSeekBar seekBar) {
    }
}
