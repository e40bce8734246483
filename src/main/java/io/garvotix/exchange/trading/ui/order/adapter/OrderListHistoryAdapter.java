/*
 * Binds one order-history row for cash, margin or futures accounts. Base and quote assets come
 * from the futures product cache, or from splitting a "BASE/QUOTE" symbol. Values are formatted to
 * the scales in the product cache only when that product is found, and otherwise shown raw. The
 * whole bind runs inside a try block, so an exception is printed and the row stays partly bound.
 */
package io.garvotix.exchange.trading.ui.order.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.kline.ui.OrderViewHelper;

import io.garvotix.exchange.kline.entity.FutureOrderHistroyEntity;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.SpannableStringUtil;

import java.util.ArrayList;

import app.cache.ConfigCacheRegistry;

import app.datetime.DateUtils;

public class OrderListHistoryAdapter extends BaseQuickAdapter {

    public OrderListHistoryAdapter(ArrayList data) {
        super(R.layout.item_order_histroy, data);

    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        FutureOrderHistroyEntity item = (FutureOrderHistroyEntity) o;

        try {
            TextView tvStatus = helper.getView(R.id.tv_order_status);
            String symbol = item.getSymbol();

            // The symbol is first shown via SpannableStringUtil; for futures it is replaced by the
            // display name when the product is cached.
            helper.setText(R.id.tv_trade_symbol, SpannableStringUtil.etfSymbolColor(symbol, false));

            String futureRate = "";
            String futuresRisk = "";
            // A futures symbol missing from the cache leaves both assets empty, so the titles end
            // in "()".
            if (item.getAc().equalsIgnoreCase("FUTURES")) {
                ProductFutures productFutures = ConfigCacheRegistry.getInstance().getFuturesProductCache().getProductFutures(item.getSymbol());
                if (productFutures != null) {
                    helper.setText(R.id.tv_trade_symbol, productFutures.getDisplayName());
                    futureRate = productFutures.getQuoteAsset();
                    futuresRisk = productFutures.getBaseAsset();
                }
            } else {
                // "ABC/XYZ" splits into base "ABC" and quote "XYZ"; a symbol without "/" leaves
                // both empty.
                if (item.getSymbol().contains("/")) {
                    String[] split = item.getSymbol().split("/");
                    futuresRisk = split[0]; // base
                    futureRate = split[1]; // quote
                }
            }

            String account = "";
            if (item.getAc().equalsIgnoreCase("CASH")) {
                account = getContext().getResources().getString(R.string.app_cash_trade);
            } else if (item.getAc().equalsIgnoreCase("MARGIN")) {
                account = getContext().getResources().getString(R.string.app_tab_exchange_leverage);

            } else if (item.getAc().equalsIgnoreCase("FUTURES")) {
                account = getContext().getResources().getString(R.string.app_futures_trade);
            } else {
                // Account codes other than CASH, MARGIN or FUTURES show "--" before the time.
                account = "--";
            }

            String tradeTime = account + "      " + DateUtils.getFormatDateTime(item.getLastExecTime());

            String price = getContext().getString(R.string.app_trade_price) + "(" + futureRate + ")";
            String orderAmt = getContext().getString(R.string.app_trade_order_total_amount) + "(" + futureRate + ")";


            helper.setText(R.id.tv_trade_time, tradeTime);
            helper.setText(R.id.tv_price, price);

            // Quantity titles pass the base asset through Constants.showFilter, while price titles
            // use the quote asset as it stands.
            helper.setText(R.id.app_trade_num_title, getContext().getString(R.string.app_delegate_order_qty) + "(" + Constants.showFilter(futuresRisk) + ")");
            helper.setText(R.id.tv_fill_price_title, getContext().getString(R.string.app_trade_fill_price) + "(" + futureRate + ")");
            helper.setText(R.id.tv_fee_title, getContext().getString(R.string.app_trade_order_fee_hint) + "(" + item.getFeeAsset() + ")");
            helper.setText(R.id.tv_order_amount, orderAmt);
            helper.setText(R.id.tv_order_count, getContext().getString(R.string.app_trade_order_amount) + "(" + Constants.showFilter(futuresRisk) + ")");
            // OrderViewHelper builds the side label and also receives the view itself.
            helper.setText(R.id.tv_trade_type, OrderViewHelper.getOrderTypeLabel(item.getSide(), (TextView) helper.getView(R.id.tv_trade_type), getContext()));

            String cumFilledQty = item.getCumQty();
            String feeCount = item.getCumFee();
            String orderQty = item.getOrderQty();
            String stopPrice = item.getStopPrice();
            String filledAvgPrice = item.getAvgPx();
            String orderPrice = item.getPrice();
            // The notional uses the raw average price and cumulative quantity, for example 150.5 ×
            // 2 = 301.0.
            double tradeCount = DecimalUtil.getSafeDouble(item.getAvgPx()) * DecimalUtil.getSafeDouble(item.getCumQty());
            Product productInfo = ConfigCacheRegistry.getInstance().getProductCache().getProduct(item.getSymbol());
            // Without product info, the notional keeps Java's default double text, such as
            // "301.0", and all quantities and prices stay as received.
            String amt = tradeCount + "";
            if (productInfo != null) {
                int futuresNumScale = productInfo.getPriceScale();
                int amtScale = productInfo.getNotionalScale();
                int btUnitScale = productInfo.getQtyScale();
                cumFilledQty = DecimalUtil.beautifulDoubleHalfUp(cumFilledQty, btUnitScale);
                orderQty = DecimalUtil.beautifulDoubleHalfUp(orderQty, btUnitScale);
                filledAvgPrice = DecimalUtil.beautifulDoubleHalfUp(filledAvgPrice, futuresNumScale);
                orderPrice = DecimalUtil.beautifulDoubleHalfUp(orderPrice, futuresNumScale);
                stopPrice = DecimalUtil.beautifulDoubleHalfUp(stopPrice, futuresNumScale);
                amt = DecimalUtil.beautifulDoubleHalfUp(tradeCount, amtScale);
            }
            helper.setText(R.id.tv_trade_count, amt);
            // The fee is always rounded half-up to 8 decimals, whether or not product info was
            // found.
            helper.setText(R.id.tv_fee, DecimalUtil.beautifulDoubleHalfUp(feeCount, 8));

            // Only an exact "market" type gets "@" and the market label, and types starting with
            // "stop" get "@" and the stop price. For example, "StopLimit" with stop 95 gives
            // "@95"; all other types get an empty string.
            String priceTrigger = item.getOrderType().toLowerCase().equals("market") ? "@" + getContext().getResources().getString(R.string.app_trade_market)
                    : item.getOrderType().toLowerCase().startsWith("stop") ? "@" + stopPrice : "";
            helper.setText(R.id.tv_trade_trigger, priceTrigger);


            helper.setText(R.id.tv_fill_amt, cumFilledQty);
            helper.setText(R.id.tv_limit_amt, orderQty);

            helper.setText(R.id.tv_fill_price, filledAvgPrice);

            // Because this uses contains, stop-market orders also show the market label in the
            // limit-price column.
            if (item.getOrderType().toLowerCase().contains("market")) {
                helper.setText(R.id.tv_limit_price, getContext().getString(R.string.app_trade_market));
            } else {
                helper.setText(R.id.tv_limit_price, orderPrice);
            }


            // Liquidation overrides the limit price set just above with "--" and colors the status
            // yellow.
            if (!TextUtils.isEmpty(item.getExecInst()) && item.getExecInst().equalsIgnoreCase("Liquidation")) {
                tvStatus.setText(getContext().getResources().getString(R.string.app_trade_leverage_forced_liquidation));
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.theme_yellow));
                helper.setText(R.id.tv_limit_price, "--");
            } else if (!TextUtils.isEmpty(item.getStatus())) {
                // getSafeDouble reads a null or non-numeric cumQty without throwing, so binding
                // completes.
                Double cumQty = DecimalUtil.getSafeDouble(item.getCumQty());
                OrderViewHelper.setOrderStatus(getContext(), tvStatus, item.getStatus(), cumQty);
            } else {
                tvStatus.setText("--");
            }

        } catch (Exception e) {
            // Views set before the failure keep their new text, and later views keep whatever the
            // recycled holder showed.
            e.printStackTrace();
        }


    }
}
