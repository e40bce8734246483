/*
 * Binds an open order row for spot trading into item_trade_delegate. It splits the order's symbol
 * into base and quote parts to label each value with its unit. Stop orders get a trigger line, and
 * stop-market orders show a market label in place of a price. The revoke button is registered as a
 * child click, so the hosting list receives its taps.
 */
package io.garvotix.exchange.trading.ui.order.adapter;

import android.widget.TextView;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.kline.ui.OrderViewHelper;
import app.datetime.DateUtils;
import app.datetime.StringUtils2;

import io.garvotix.exchange.kline.entity.NowMyOrder;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.SpannableStringUtil;

import java.util.ArrayList;

public class ExchangeOrderAdapter extends BaseQuickAdapter<NowMyOrder.DataBean, BaseViewHolder> {
    public ExchangeOrderAdapter(ArrayList<NowMyOrder.DataBean> list) {
        super(R.layout.item_trade_delegate, list);
        // Only tv_revoke is reported through the adapter's child-click listener; taps on the rest
        // of the row are not.
        addChildClickViewIds(R.id.tv_revoke);
    }

    @Override
    public final void convert(BaseViewHolder helper, NowMyOrder.DataBean item) {
        long lastExecTime = item.getLastExecTime();
        String side = item.getSide();
        String symbol = item.getSymbol();
        String orderType = item.getOrderType();

        String stopPrice = item.getStopPrice();
        String orderQty = item.getOrderQty();
        String cumFilledQty = item.getCumFilledQty();
        // Expects a BASE/QUOTE symbol. For example, "BTC/USDT" yields "BTC" here for quantity
        // labels and "USDT" on the next line for price labels.
        String execTypeFirst = item.getSymbol().split("/")[0]; ///交易对前缀
        String execTypeSecond = item.getSymbol().split("/")[1]; ///交易对后缀
        String price = item.getPrice();
        String avgPx = item.getAvgPx();

        helper.setText(R.id.tv_order_symbol, SpannableStringUtil.etfSymbolColor(symbol, false));
        helper.setText(R.id.tv_create_time, DateUtils.formatDateTime(lastExecTime));
        // Compared case-insensitively against the enum's matching name, so differing letter case
        // in the server's order type still matches.
        boolean isStopMarket = orderType != null && orderType.equalsIgnoreCase(TradingOrderType.STOP_MARKET.getEqualsName());
        helper.setText(R.id.tv_entrust_price_tag, getContext().getResources().getString(R.string.app_trade_entrust_price) + "(" + execTypeSecond + ")");
        if (isStopMarket) {
            helper.setText(R.id.tv_entrust_price, getContext().getResources().getString(R.string.app_trade_market));
        } else {
            helper.setText(R.id.tv_entrust_price, StringUtils2.trimTrailingZeros(price));
        }

        // Any type beginning with "Stop" gets a trigger such as "@30000 USDT", built from the
        // trimmed stop price and the quote unit.
        if (orderType != null && orderType.startsWith("Stop")) {
            stopPrice = StringUtils2.trimTrailingZeros(stopPrice) + " " + execTypeSecond;
            helper.setText(R.id.tv_trade_trigger, "@" + stopPrice);

        } else {
            // Cleared explicitly because holders are recycled; a non-stop row would otherwise keep
            // an earlier stop order's trigger.
            helper.setText(R.id.tv_trade_trigger, "");

        }
        cumFilledQty = StringUtils2.trimTrailingZeros(cumFilledQty);
        helper.setText(R.id.tv_entrust_amount, cumFilledQty);
        orderQty = StringUtils2.trimTrailingZeros(orderQty);
        helper.setText(R.id.tv_entrust_total_amount, orderQty);
        TextView tvOrderType = helper.getView(R.id.tv_order_type);
        helper.setText(R.id.tv_order_type, OrderViewHelper.getOrderTypeLabel(side, tvOrderType, getContext()));


        // Quantity tags use the base part passed through Constants.showFilter, while the price
        // tags use the raw quote part.
        helper.setText(R.id.tv_entrust_amount_tag, getContext().getResources().getString(R.string.app_delegate_order_already_traded_volume) + "(" + Constants.showFilter(execTypeFirst) + ")");
        // The average fill price is shown as received, without the trailing-zero trimming applied
        // to the other amounts.
        helper.setText(R.id.tv_average_prices, avgPx);
        helper.setText(R.id.tv_total_entrustment_tag, getContext().getResources().getString(R.string.app_delegate_order_qty) + "(" + Constants.showFilter(execTypeFirst) + ")");
        helper.setText(R.id.tv_average_prices_tag, getContext().getResources().getString(R.string.app_trade_fill_price) + "(" + execTypeSecond + ")");

    }
}
