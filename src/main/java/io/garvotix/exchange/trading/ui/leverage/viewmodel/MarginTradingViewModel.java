/*
 * Holds the margin order form's arithmetic. Each amount helper reads the current margin balance,
 * the selected symbol and the product's commission settings, and turns a slider percentage into an
 * order quantity; calcPercentOfMax works the other way, from a typed quantity back to a
 * percentage. selectSymbol drives the network side: it clears and refetches the reference price
 * for any non-empty symbol, and for a logged-in user it also loads the margin balance and then the
 * margin risk state into LiveData that the amount helpers and the screen read.
 */
package io.garvotix.exchange.trading.ui.leverage.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.room.AppHelpers;

import app.api.TradeApi;
import app.api.WalletApi;
import app.cache.ConfigCacheRegistry;
import app.http.RetrofitFactory;
import app.auth.session.UserSession;
import app.datetime.DensityUtils;

import io.garvotix.exchange.account.ui.mine.info.ResultMapper;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.entitytype.CommissionType;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginBalance;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;

import margin.socket.OrderListObserver;

public class MarginTradingViewModel extends WsMarginTradingViewModel {

    /**
     * Starts at 290 dp converted to pixels, so observers get a usable height before anything else
     * sets one.
     */
    public final MutableLiveData<Integer> listHeightPx = new MutableLiveData<>(DensityUtils.dpToPx(290.0F));

    /**
     * Gives 0 while the balance is absent, loading or failed, and 0 for a zero percent. Otherwise
     * it turns the quote asset's market-order limit into a base quantity and takes percent of it.
     */
    @Override
    public final double calculateOrderAmount(TradingOrderType orderType, double price, float percent) {
        if (marginBalance.getValue() == null) return 0;
        if (marginBalance.getValue().isLoading()) return 0;
        if (marginBalance.getValue().isError()) return 0;

        final double maxQuoteSize = DecimalUtil.getSafeDouble(marginBalance.getValue().data.quoteAsset.maxSellableForMarketOrder);
        if (percent == 0.0f) return 0;
        double orderPrice;
        // Stop orders divide by the price passed in; other orders ignore that argument and use the
        // last traded price.
        if (orderType.isStop()) {
            orderPrice = maxQuoteSize / price;
        } else {
            double price2 = DecimalUtil.getSafeDouble(lastPrice.getValue());
            // Returns -1 rather than 0 so callers can tell "no usable last price" apart from
            // "nothing to trade".
            if (price2 <= 0) return -1;
            // The 1.1 factor prices the order 10% above the last price. For example, a limit of
            // 1100 and a last price of 10 give 1100 / 11 = 100, and percent 25 gives 25.
            orderPrice = maxQuoteSize / (price2 * 1.1);
        }
        final double maxSize = orderPrice;

        return percent * 0.01 * maxSize;
    }

    /**
     * Converts the quote asset's maxSellable into a base quantity at the given price. It returns 0
     * when the balance is not ready, the symbol is empty, or the limit or the price is not
     * positive.
     */
    @Override
    public final double calculateBuyMaxAmount(double price, float percent) {
        if (marginBalance.getValue() == null) return 0;
        if (marginBalance.getValue().isLoading()) return 0;
        if (marginBalance.getValue().isError()) return 0;

        final double maxQuoteSize = DecimalUtil.getSafeDouble(marginBalance.getValue().data.quoteAsset.maxSellable);
        final String symbol = symbolData.getValue();
        if (TextUtils.isEmpty(symbol)) return 0;
        if (maxQuoteSize <= 0) return 0;
        if (price <= 0) return 0;

        final double comRate = ConfigCacheRegistry.getInstance().getProductCache().getCommissionRate(symbol);
        CommissionType commissionType = ConfigCacheRegistry.getInstance().getProductCache().getCommissionType(symbol);
        double orderPrice;
        // When commission is charged in the quote asset, the price is grossed up by the rate. For
        // example, 1000 / (50 × 1.001) ≈ 19.98, and 50% of that is about 9.99.
        if (commissionType.isQuote()) {
            orderPrice = maxQuoteSize / (price * (1 + comRate));
        } else {
            orderPrice = maxQuoteSize / price;

        }
        final double maxSize = orderPrice;
        return percent * 0.01 * maxSize;

    }

    /**
     * Sell side works in base units. Market orders use maxSellableForMarketOrder directly; other
     * types use maxSellable and pass through the symbol, positive-limit and commission checks
     * first.
     */
    @Override
    public final double calculateSellMaxAmount(TradingOrderType orderType, float percent) {
        if (marginBalance.getValue() == null) return 0;
        if (marginBalance.getValue().isLoading()) return 0;
        if (marginBalance.getValue().isError()) return 0;

        MarginBalance balance = this.marginBalance.getValue().data;
        double maxSize;
        if (orderType.isMarket()) {
            maxSize = DecimalUtil.getSafeDouble(balance.baseAsset.maxSellableForMarketOrder);
        } else {
            maxSize = DecimalUtil.getSafeDouble(balance.baseAsset.maxSellable);
            final String symbol = symbolData.getValue();
            if (TextUtils.isEmpty(symbol)) return 0;

            if (maxSize <= 0) return 0;

            // is baseAsset mode, special proc
            final double comRate = ConfigCacheRegistry.getInstance().getProductCache().getCommissionRate(symbol);
            final CommissionType commissionType = ConfigCacheRegistry.getInstance().getProductCache().getCommissionType(symbol);
            // Only an exact 100% with base-asset commission leaves room for the fee. For example,
            // 10 / 1.002 ≈ 9.98 instead of 10; any other percent is a plain share of the limit.
            if (commissionType == CommissionType.Base
                    && percent == 100f)
                return maxSize / (1.0d + comRate);

        }
        return percent * 0.01 * maxSize;
    }

    /**
     * Reloading the current symbol refetches the reference price and, for a logged-in user, the
     * balance and risk state.
     */
    @Override
    public final void resetOrderForm() {
        if (symbolData == null) return;
        selectSymbol(symbolData.getValue());
    }

    /** Unit of a trading-volume input: the quote currency. */
    public final String getTradeVolumeUnit() {
        return getQuoteCurrency();
    }

    /** Unit of an amount input: the base currency. */
    public final String getTradeAmountUnit() {
        return getBaseCurrency();
    }

    /**
     * Falls back to the market-wide ticker's getC value while the socket or reference-price
     * response has not filled lastPrice. It gives "" when neither source has data.
     */
    public final String getLastPrice() {
        String lastPrice = this.lastPrice.getValue();
        if (TextUtils.isEmpty(lastPrice)) {
            MarketDataUIEntity data = MarketAllViewModel.getEntity(symbolData.getValue());
            if (data != null) {
                lastPrice = data.getC();
            } else {
                lastPrice = "";
            }
        }
        return lastPrice;
    }

    /**
     * Inverse of the sell-amount helpers. It divides qty × 100 by the base asset's limit for the
     * order type and keeps 4 decimals, rounded down. It returns -1 while the balance is not ready
     * and 0 when the limit is zero.
     */
    public final float calcPercentOfMax(TradingOrderType orderType, String qty) {
        if (marginBalance.getValue() == null) return -1;
        if (marginBalance.getValue().isLoading()) return -1;
        if (marginBalance.getValue().isError()) return -1;

        MarginBalance balance = this.marginBalance.getValue().data;
        String symbol = this.symbolData.getValue();



        final double aDouble = DecimalUtil.getSafeDouble(orderType.isMarket() ?
                balance.baseAsset.maxSellableForMarketOrder : balance.baseAsset.maxSellable);
        if (aDouble == 0.0f) {
            return 0;
        }

        // is baseAsset mode, special proc
        final double comRate = ConfigCacheRegistry.getInstance().getProductCache().getCommissionRate(symbol);
        final CommissionType commissionType = ConfigCacheRegistry.getInstance().getProductCache().getCommissionType(symbol);
        // With quote commission the divisor is reduced by the rate. For example, qty "2.5" against
        // a limit of 10 at rate 0.001 gives 250 / 9.99, which is 25.0250; with base commission the
        // same input gives 25.0000.
        if (commissionType.isQuote()) {
            return DecimalUtil.getSafeBigDecimal(qty)
                    .multiply(new BigDecimal("100"))
                    .divide(DecimalUtil.getSafeBigDecimal(aDouble * (1-comRate)), 4, RoundingMode.DOWN).floatValue();
        }
        return DecimalUtil.getSafeBigDecimal(qty)
                .multiply(new BigDecimal("100"))
                .divide(DecimalUtil.getSafeBigDecimal(aDouble), 4, RoundingMode.DOWN).floatValue();
    }

    /**
     * Does nothing for a guest. The service is bound to marginRequestResult, and the observer from
     * createObserver writes the risk result into that same LiveData.
     */
    public final void requestSymbolState(String symbol) {
        if (!UserSession.instance.isLoggedIn()) return;
        WalletApi walletApi = AppHelpers.serviceWithLoading(marginRequestResult, WalletApi.class);
        walletApi.getMarginRisk(UserSession.getAccountGroupId(), symbol)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(marginRequestResult));
    }

    /**
     * Fetches the reference price even for a guest; the account-specific requests below need a
     * login.
     */
    public final void selectSymbol(String symbol) {
        if (!TextUtils.isEmpty(symbol)) {
            // The price endpoint takes dash-separated tickers, so "BTC/USDT" is sent as "BTC-USDT"
            // while ResultMapper still receives the original symbol.
            final String tickerSymbol = symbol.replace("/", "-");
            // Clearing first makes getLastPrice fall back to the market ticker until the new
            // reference price arrives, instead of showing the previous symbol's price.
            lastPrice.setValue("");
            TradeApi api = RetrofitFactory.createService(TradeApi.class);

            api.getRefPrice(tickerSymbol)
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .map(new ResultMapper(symbol, 6))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new OrderListObserver(this, 0));

        }
        if (!UserSession.instance.isLoggedIn()) return;
        if (!TextUtils.isEmpty(symbol)) {

            TradeApi walletApi = AppHelpers.serviceWithLoading(marginBalance, TradeApi.class);
            walletApi.getMarginViewBalance(UserSession.getAccountGroupId(), symbol)
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(createObserver(marginBalance));

            // The risk state is requested alongside the balance, so both refresh together for the
            // new symbol.
            requestSymbolState(symbol);
        }
    }

}
