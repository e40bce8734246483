/*
 * Shared base for trading view models: it holds the selected side and depth type, validates limit
 * prices against a reference price, sizes orders through abstract per-market calculations, routes
 * socket order updates to the open-order page and submits orders over HTTP. Subclasses supply the
 * four abstract methods. calculateMaxAmount and calculateClickAmount combine them with the current
 * side and best prices.
 */
package io.garvotix.exchange.trading.base.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.api.TradeApi;
import app.auth.session.UserSession;
import app.http.RetrofitFactory;

import callback.OrderPageCallback;

import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.kline.entity.OrderNewSocket;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.kline.util.DepthType;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;
import io.garvotix.exchange.trading.ui.entity.ItemClickPriceEntity;
import io.garvotix.exchange.trading.ui.help.OrderForm;
import io.garvotix.exchange.trading.ui.order.openorder.FuturePageFragment;
import io.garvotix.exchange.trading.ui.order.openorder.OpenOrderFragmentClickListener;
import io.garvotix.exchange.trading.ui.order.openorder.TraderOrderPageFragment;
import io.garvotix.exchange.trading.ui.order.openorder.base.BaseOpenOrderFragment;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.flutter.embedding.android.ScreenHelpers;

import okhttp3.RequestBody;

public abstract class BaseTradingViewModel extends BaseSocketViewModel {

    /**
     * Starts as BUY; calculateMaxAmount reads it to pick the buy or sell calculation.
     */
    public final MutableLiveData<TradingType> tradingType = new MutableLiveData<>(TradingType.BUY);

    public final MutableLiveData<Product> latestPrice = new MutableLiveData<>();

    public final MutableLiveData orderResult = new MutableLiveData<>();
    public final MutableLiveData openOrders = new MutableLiveData<>();

    /**
     * Must be an OpenOrderFragmentClickListener when set, since onOrderNew casts it to one.
     */
    public OrderPageCallback orderPageCallback;

    public final MutableLiveData<DepthType> depthType = new MutableLiveData<>(DepthType.DEF);


    public abstract void resetOrderForm();

    public abstract double calculateOrderAmount(TradingOrderType orderType, double price, float percent);

    public abstract double calculateBuyMaxAmount(double price, float percent);

    public abstract double calculateSellMaxAmount(TradingOrderType orderType, float percent);


    /**
     * Only limit orders are checked. The reference price is the C value of the current symbol's
     * market entity, or the best price for the order's side when no entity exists; a reference of
     * zero or less lets any price pass. Buys may be at most 5% above it and sells at most 5%
     * below: with a reference of 100, a buy at 105 passes and 105.01 fails, and a sell at 95
     * passes and 94.99 fails.
     */
    public final boolean isOrderPriceValid(OrderForm orderForm) {

        if (orderForm.orderType != TradingOrderType.LIMIT) {
            return true;
        }

        MarketDataUIEntity marketDataUIEntity = MarketAllViewModel.getEntity(symbolData.getValue());
        double clPrice;
        if (marketDataUIEntity == null) {
            clPrice = getBestPrice(orderForm.tradingType.isBuy());
        } else {
            clPrice = DecimalUtil.getSafeDouble(marketDataUIEntity.getC());
        }

        if (clPrice <= 0) {
            return true;
        }

        double price = orderForm.price;
        if (orderForm.tradingType.isBuy()) {
            return price <= clPrice * 1.05;//<= 5%
        } else {
            return price >= clPrice * 0.95; //>= 0.95
        }
    }

    /**
     * Clamps the clicked total to the side's full (100%) maximum, and returns 0 if either is zero
     * or less; for example, a clicked total of 500 against a maximum of 300 gives 300.
     */
    public final double calculateClickAmount(TradingType tradingType, ItemClickPriceEntity itemClickPriceEntity) {

        double buyAmount = itemClickPriceEntity.getTotalClickPrice();
        if (buyAmount <= 0) {
            return 0;
        }

        if (tradingType.isBuy()) {
            double maxAmount = calculateBuyMaxAmount(itemClickPriceEntity.getItemClickPrice(), 100.0F);
            if (maxAmount <= 0) {
                return 0;
            }
            if (buyAmount > maxAmount) {
                return maxAmount;
            }
            return buyAmount;

        } else {
            // Uses the sell-side maximum, following the argument rather than the tradingType
            // LiveData.
            double maxAmount = calculateSellMaxAmount(TradingOrderType.LIMIT, 100.0F);
            if (maxAmount <= 0) {
                return 0;
            }
            if (buyAmount > maxAmount) {
                return maxAmount;
            }
            return buyAmount;
        }
    }

    /**
     * The side comes from the tradingType LiveData, and any value other than BUY, null included,
     * uses the sell maximum. For buys, orders whose isLimit is true use the buy maximum at
     * clickPrice. In a CashTradingViewModel, stop-market orders do the same, while other non-limit
     * orders are sized against the best buy price and return 0 when it is not positive. In other
     * subclasses, non-limit orders are sized at clickPrice.
     */
    public double calculateMaxAmount(TradingOrderType orderType, double clickPrice, float percent) {
        TradingType tType = tradingType.getValue();
        if (tType == TradingType.BUY) {
            if (orderType.isLimit()) {
                return calculateBuyMaxAmount(clickPrice, percent);
            } else if (this instanceof CashTradingViewModel) {
                if (orderType == TradingOrderType.STOP_MARKET) {
                    return calculateBuyMaxAmount(clickPrice, percent);
                } else {
                    double price = getBestPrice(tType.isBuy());
                    if (price <= 0) {
                        return 0;
                    }
                    return calculateOrderAmount(orderType, price, percent);
                }
            }
            return calculateOrderAmount(orderType, clickPrice, percent);

        } else {
            return calculateSellMaxAmount(orderType, percent);
        }
    }

    /**
     * Does nothing without a callback. The listener's position picks the fragment type: 0 is a
     * FuturePageFragment, 1 is a TraderOrderPageFragment, and anything else is a
     * BaseOpenOrderFragment.
     */
    public final void onOrderNew(OrderNewSocket orderNewSocket) {
        if (orderPageCallback != null) {
            // Forward the new order to the order page that registered the callback
            OpenOrderFragmentClickListener listener = (OpenOrderFragmentClickListener) orderPageCallback;
            int kind = listener.position;
            BaseFragment fragment = listener.fragment;
            switch (kind) {
                case 0:
                    ((FuturePageFragment) fragment).getOpenOrderListViewModel().handWsOrderData(orderNewSocket);
                    break;
                case 1: {
                    TraderOrderPageFragment traderFragment = (TraderOrderPageFragment) fragment;
                    traderFragment.getOpenOrderListViewModel().handWsOrderData(orderNewSocket);
                    break;
                }
                default: {
                    orderNewSocket.getOrderId();
                    ((BaseOpenOrderFragment) fragment).getOpenOrderViewModel().handWsOrderData(orderNewSocket);
                    break;
                }
            }
        }
    }


    /**
     * Loading is posted to orderResult before the request. MARGIN and CASH pick the margin or cash
     * endpoint for the session's account group, and any other type sends no request.
     */
    public final void submitOrder(RequestBody body, ExchangeType type) {
        MutableLiveData observerData = orderResult;
        ScreenHelpers.postLoading(observerData);
        if (type == ExchangeType.MARGIN) {

            ((TradeApi) RetrofitFactory.createService(TradeApi.class))
                    .placeMarginOrder(UserSession.getAccountGroupId(), body)
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(createObserver(observerData));

        } else if (type == ExchangeType.CASH) {
            ((TradeApi) RetrofitFactory.createService(TradeApi.class))
                    .placeCashOrder(UserSession.getAccountGroupId(), body)
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(createObserver(observerData));
        }
    }
}
