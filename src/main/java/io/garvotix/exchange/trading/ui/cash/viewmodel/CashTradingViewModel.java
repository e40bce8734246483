/*
 * Adds cash balances to the socket-driven trading model and turns them into order sizes.
 * loadBalances marks balanceData as loading, fetches the base and quote currency balances, zips
 * them into one result and delivers it on the main thread. The three calculate methods read that
 * result together with the symbol's commission rate and commission type from the product cache.
 * They return -1 while no usable balance is held, and 0 when the symbol, balance, price or
 * percentage rules out any amount. resetOrderForm reloads the balances for the current symbol.
 */
package io.garvotix.exchange.trading.ui.cash.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.api.TradeApi;
import app.callback.SwitchCallback;
import app.cache.ConfigCacheRegistry;
import app.datetime.DensityUtils;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import app.auth.session.UserSession;

import io.garvotix.exchange.kline.entity.BalanceEntity;
import io.garvotix.exchange.trading.ralvovo.myfollow.MyFollowMultiHandler;
import io.garvotix.exchange.trading.entitytype.CommissionType;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class CashTradingViewModel extends WsCashTradingViewModel {
    public final MutableLiveData<LoadResult<Object>> balanceData = new MutableLiveData<>();
    /**
     * Starts at 290 dp converted to pixels; the list fragment observes it.
     */
    public final MutableLiveData<Integer> pricePanelHeight = new MutableLiveData<>(Integer.valueOf(DensityUtils.dp2px(290.0F)));

    public Disposable requestDisposable;

    /**
     * Does nothing when logged out or given an empty symbol. zipWith emits only once both balance
     * requests have answered, pairing them through MyFollowMultiHandler, so an error from either
     * request ends the combined stream.
     */
    public final void loadBalances(String symbol) {
        if (!UserSession.instance.isLoggedIn() || TextUtils.isEmpty(symbol)) {
            return;
        }
        io.flutter.embedding.android.ScreenHelpers.postLoading(balanceData);

        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        //调用用户余额接口
        RetrofitFactory.createService(TradeApi.class)
                .getCashBalance(UserSession.getAccountGroupId(), getBaseCurrency())
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .zipWith(RetrofitFactory.createService(TradeApi.class)
                                .getCashBalance(UserSession.getAccountGroupId(), getQuoteCurrency())
                                .compose(RxSchedulersHelper.ObsResultWithMain())
                        , new MyFollowMultiHandler(6))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SwitchCallback(this, 29));
    }

    @Override
    public final double calculateBuyMaxAmount(double price, float percentage) {
        if (balanceData.getValue() == null) {
            return -1;
        }
        if (!balanceData.getValue().isSuccess()) {
            return -1;
        }
        BalanceEntity allEntity = (BalanceEntity) balanceData.getValue().data;
        if (allEntity == null) {
            return -1;
        }
        double availableAmount = DecimalUtil.getSafeDouble(allEntity.getQuoteAsset().getAvailableBalance());
        String symbol = symbolData.getValue();
        if (TextUtils.isEmpty(symbol) || availableAmount <= 0 || price <= 0 || percentage == 0) {
            return 0;
        }

        ConfigCacheRegistry.getInstance();
        double customCommissionPlus1 = 1 + ConfigCacheRegistry.getProductCache().getCommissionRate(symbol);
        ConfigCacheRegistry.getInstance();
        boolean quoteMaker = ConfigCacheRegistry.getProductCache().getCommissionType(symbol)
                .isQuote();

        double finalValue = 0;
        if (quoteMaker) {
            double amountWithFees = availableAmount / (price * customCommissionPlus1);// 扣除Quote手续费后的数量
            finalValue = amountWithFees;
        } else {
            finalValue = availableAmount / price;//base
        }

        finalValue = percentage * 0.01 * finalValue;

        return finalValue;
    }

    //按交易币种可用余额的百分比计算卖出数量
    @Override
    public final double calculateSellMaxAmount(TradingOrderType orderType, float percentage) {
        if (balanceData.getValue() == null || balanceData.getValue().isLoading()
                || balanceData.getValue().isError()) {
            return -1;
        }
        BalanceEntity allEntity = (BalanceEntity) balanceData.getValue().data;
        // Selling is limited by the base asset's available balance, while the buy side reads the
        // quote asset.
        double availableAmount = DecimalUtil.getSafeDouble(allEntity.getBaseAsset().getAvailableBalance());
        String symbol = symbolData.getValue();
        if (TextUtils.isEmpty(symbol) || availableAmount <= 0 || percentage == 0) {
            return 0;
        }

        ConfigCacheRegistry.getInstance();
        double customCommissionPlus1 = 1 + ConfigCacheRegistry.getProductCache().getCommissionRate(symbol);
        ConfigCacheRegistry.getInstance();
        boolean commissionIsBase = ConfigCacheRegistry.getProductCache()
                .getCommissionType(symbol) == CommissionType.Base;

        // Only a full sale under base commission is reduced by the fee: 10 available at rate 0.001
        // gives 10 / 1.001 ≈ 9.99. Every other case, including base commission below 100%, is a
        // plain share, so 25% of 10 is 2.5.
        double finalValue = 0;
        if (commissionIsBase && percentage == 100) { //按base计算佣金时，全部卖出需扣除手续费
            double amountWithFees = availableAmount / (customCommissionPlus1);
            finalValue = amountWithFees;
        } else {
            finalValue = percentage * 0.01 * availableAmount;
        }
        return finalValue;
    }

    /**
     * @param orderType  Limit Market lastn
     * @param percentage 下单百分比
     */
    @Override
    public final double calculateOrderAmount(TradingOrderType orderType, double price, float percentage) {
        // Sizes an order from the quote balance. Under quote commission the price is raised by the
        // rate, and a 100% order is returned straight away after a further division by 1.105,
        // skipping the percentage step. With 1000 available, price 50 and rate 0.001,
        // priceWithFees is 50.05, so 100% gives 1000 / (50.05 × 1.105) ≈ 18.08 while 50% gives 0.5
        // × 1000 / 50.05 ≈ 9.99. Other commission types divide by the bare price.
        if (balanceData.getValue() == null || balanceData.getValue().isLoading()
                || balanceData.getValue().isError()) {
            return -1;
        }
        BalanceEntity allEntity = (BalanceEntity) balanceData.getValue().data;
        String symbol = symbolData.getValue();
        if (symbol == null || allEntity == null || price <= 0 || percentage == 0) {
            return 0;
        }

        ConfigCacheRegistry.getInstance();
        CommissionType commissionType = ConfigCacheRegistry.getProductCache().getCommissionType(symbol);
        ConfigCacheRegistry.getInstance();
        double commissionRate = ConfigCacheRegistry.getProductCache().getCommissionRate(symbol);

        double availableAmount = DecimalUtil.getSafeDouble(allEntity.getQuoteAsset().getAvailableBalance());

        double finalValue = 0;
        if (commissionType == CommissionType.Quote) {
            double priceWithFees = (commissionRate + 1) * price;
            if (percentage == 100) {
                return availableAmount / (priceWithFees * 1.105);
            }
            finalValue = availableAmount / priceWithFees;
        } else {
            finalValue = availableAmount / price;
        }
        return percentage * 0.01 * finalValue;
    }

    @Override
    public final void resetOrderForm() {
        if (symbolData.getValue() == null) {
            return;
        }
        String symbol = symbolData.getValue();
        loadBalances(symbol);
    }
}
