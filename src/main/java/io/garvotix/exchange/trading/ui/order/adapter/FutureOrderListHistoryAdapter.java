/*
 * Binds one futures order-history row: it looks up the symbol's product config, writes
 * unit-suffixed titles, badges and a side label derived from side plus position mode, then formats
 * quantities, prices, notional and fee to the product's scales. The public showFilledValues flag
 * switches which quantity and price fields feed the filled columns and the notional. The final
 * status block picks one of three layouts: forced liquidation, a normal status with a
 * trigger-price line, or dashes when status is empty.
 */
package io.garvotix.exchange.trading.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.room.AppHelpers;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.kline.ui.OrderViewHelper;

import io.garvotix.exchange.kline.entity.FutureOrderHistroyEntity;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.ArrayList;

import app.datetime.DateUtils;

public class FutureOrderListHistoryAdapter extends BaseQuickAdapter {

    /**
     * When true, convert reads getCumFilledQty and getAvgFilledPx instead of getCumQty and
     * getAvgPx, so the filled amount, fill price and notional all change together; rows already
     * bound keep their old text until they are rebound.
     */
    public Boolean showFilledValues = false;

    public FutureOrderListHistoryAdapter(ArrayList data) {
        super(R.layout.item_future_order_histroy, data);
        // Taps on the status text and the tips icon go to BaseQuickAdapter's child-click listener
        // rather than the row click.
        this.addChildClickViewIds(R.id.tv_order_status, R.id.iv_tips);


    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        // Any list element that is not a FutureOrderHistroyEntity fails this cast.
        FutureOrderHistroyEntity item = (FutureOrderHistroyEntity) o;
        ProductFutures productFutures = AppHelpers.getFuturesConfig().getProductFutures(item.getSymbol());

        TextView tvStatus = helper.getView(R.id.tv_order_status);

        // The tips icon shows only for a "rejected" status, compared case-insensitively; every
        // other status hides it, so a recycled row never keeps a stale icon.
        helper.setGone(R.id.iv_tips, !"rejected".equalsIgnoreCase(item.getStatus()));

        String futureName = productFutures.getDisplayName();
        String futuresRisk = productFutures.getBaseAsset();
        String futureRate = productFutures.getQuoteAsset();
        // With leverage 10 the symbol reads "name 10X"; without leverage only the display name is
        // shown.
        if (item.getLeverage() != null) {
            helper.setText(R.id.tv_trade_symbol, futureName + " " + item.getLeverage() + "X");
        } else {
            helper.setText(R.id.tv_trade_symbol, futureName);
        }


        helper.setText(R.id.tv_trade_time, getContext().getResources().getString(R.string.app_futures_trade) + "      " + DateUtils.getFormatDateTime(item.getLastExecTime()));

        // Price and notional titles carry the quote asset, quantity titles the base asset, and the
        // fee title the order's own fee asset.
        helper.setText(R.id.tv_price, getContext().getString(R.string.app_trade_entrust_price) + "(" + futureRate + ")");
        helper.setText(R.id.app_trade_num_title, getContext().getString(R.string.app_delegate_order_qty) + "(" + futuresRisk + ")");
        helper.setText(R.id.tv_fill_price_title, getContext().getString(R.string.app_trade_fill_price) + "(" + futureRate + ")");
        helper.setText(R.id.tv_fee_title, getContext().getString(R.string.app_trade_order_fee_hint) + "(" + item.getFeeAsset() + ")");
        helper.setText(R.id.tv_order_amount, getContext().getString(R.string.app_trade_order_total_amount) + "(" + futureRate + ")");
        helper.setText(R.id.tv_order_count, getContext().getString(R.string.app_trade_order_amount) + "(" + futuresRisk + ")");

        // Both checks are case-sensitive prefix tests on the order type, so "TakeProfitLimit"
        // counts as take-profit and "StopMarket" as stop.
        Boolean isTakeProfit = item.getOrderType().startsWith("TakeProfit");
        Boolean isStop = item.getOrderType().startsWith("Stop");
        // A reversing order shows its own neutral badge, and this badge replaces the take-profit
        // or stop-loss badge.
        if ("Reversing".equalsIgnoreCase(item.getSpecialOrderType())) {
            helper.setVisible(R.id.tv_trade_type, true);
            helper.setText(R.id.tv_trade_type, getContext().getString(R.string.futures_backhands));
            helper.setTextColor(R.id.tv_trade_type, getContext().getColor(R.color.x_text_color_1));
            helper.setBackgroundResource(R.id.tv_trade_type, R.drawable.app_bg_btn_stroke);

        } else {
            // When the type is neither take-profit nor stop, the badge is gone, so the stop-loss
            // text and red style written below stay hidden.
            helper.setGone(R.id.tv_trade_type, !isTakeProfit && !isStop);
            String txt;
            TextView tv = helper.getView(R.id.tv_trade_type);
            Context ctx = getContext();
            if (isTakeProfit) {
                txt = ctx.getResources().getString(R.string.app_trade_future_take_profit);
                tv.setBackgroundResource(R.drawable.app_bg_btn_green_stroke);
                tv.setTextColor(ctx.getColor(R.color.theme_green));
            } else {
                txt = ctx.getResources().getString(R.string.app_trade_future_stop_loss);
                tv.setBackgroundResource(R.drawable.app_bg_btn_red_stroke);
                tv.setTextColor(ctx.getColor(R.color.theme_red));
            }
            helper.setText(R.id.tv_trade_type, txt);
        }

        // Copy-trading rows get a label reading trader or follower; all other rows hide the view
        // explicitly so a recycled row drops the label.
        if ("ralvoVoTrader".equalsIgnoreCase(item.getSpecialOrderType()) || "ralvoVoFollower".equalsIgnoreCase(item.getSpecialOrderType())) {
            helper.setVisible(R.id.tv_cp_trading_type, true);
            if ("ralvoVoTrader".equalsIgnoreCase(item.getSpecialOrderType()))
                helper.setText(R.id.tv_cp_trading_type, getContext().getString(R.string.cp_trading));
            else
                helper.setText(R.id.tv_cp_trading_type, getContext().getString(R.string.app_follow_order));

        } else {
            helper.setGone(R.id.tv_cp_trading_type, true);
        }

        String tradeSide;
        String side = item.getSide();
        String positionMode = item.getPositionMode();
        TextView tvSide = helper.getView(R.id.tv_trade_side);
        Context ctx = getContext();
        // A position mode that is non-empty and does not start with "net" splits into sides, and a
        // trailing "l" marks the long side. So sell is close long or open short, buy is open long
        // or close short, and a net or empty mode shows plain buy or sell.
        if (side.equalsIgnoreCase("sell")) {
            if (!TextUtils.isEmpty(positionMode) && !positionMode.startsWith("net")) {
                if (positionMode.endsWith("l")) {
                    tradeSide = ctx.getResources().getString(R.string.app_futures_trade_close_long);
                    tvSide.setBackgroundResource(R.drawable.app_bg_btn_red_corners_padding);
                } else {
                    tradeSide = ctx.getResources().getString(R.string.app_futures_trade_open_short);
                    tvSide.setBackgroundResource(R.drawable.app_bg_btn_red_corners_padding);
                }
            } else {
                tradeSide = ctx.getResources().getString(R.string.app_trade_sell);
                tvSide.setBackgroundResource(R.drawable.app_bg_btn_red_corners_padding);
            }
            tvSide.setBackgroundResource(R.drawable.app_bg_btn_red_corners_padding);
        } else if (side.equalsIgnoreCase("buy")) {
            if (!TextUtils.isEmpty(positionMode) && !positionMode.startsWith("net")) {
                if (positionMode.endsWith("l")) {
                    tradeSide = ctx.getResources().getString(R.string.app_futures_trade_open_long);
                    tvSide.setBackgroundResource(R.drawable.app_bg_btn_green_corners_padding);
                } else {
                    tradeSide = ctx.getResources().getString(R.string.app_futures_trade_close_short);
                    tvSide.setBackgroundResource(R.drawable.app_bg_btn_green_corners_padding);
                }
            } else {
                tradeSide = ctx.getResources().getString(R.string.app_trade_buy);
                tvSide.setBackgroundResource(R.drawable.app_bg_btn_green_corners_padding);
            }
        } else {
            // Sides other than buy or sell show "--" on the green background.
            tradeSide = "--";
            tvSide.setBackgroundResource(R.drawable.app_bg_btn_green_corners_padding);
        }
        helper.setText(R.id.tv_trade_side, tradeSide);
        String cumQty = item.getCumQty();
        String orderQty = item.getOrderQty();

        String avgPx = item.getAvgPx();

        if (showFilledValues) {
            cumQty = item.getCumFilledQty();
            avgPx = item.getAvgFilledPx();
        }

        // The notional is filled quantity times average price after the showFilledValues switch;
        // for example 0.5 × 30000 gives 15000, rounded half-up to the notional scale.
        double avgPxDouble = DecimalUtil.getSafeDouble(avgPx);
        double tradeCount = DecimalUtil.getSafeDouble(cumQty) * avgPxDouble;
        String feecount = item.getCumFee();
        String stopPrice = item.getStopPrice();
        String price = item.getPrice();

        // futuresNumScale holds the price scale and futuresTickScale the quantity scale, and they
        // are used that way below.
        int futuresNumScale = productFutures.getPriceScale();
        int futuresTickScale = productFutures.getQtyScale();

        String tradeCountText = DecimalUtil.beautifulDoubleHalfUp(tradeCount, productFutures.getNotionalScale());
        feecount = DecimalUtil.beautifulDoubleHalfUp(item.getCumFee(), 8);
        cumQty = DecimalUtil.beautifulDoubleHalfUp(cumQty, futuresTickScale);
        orderQty = DecimalUtil.beautifulDoubleHalfUp(orderQty, futuresTickScale);
        avgPx = DecimalUtil.beautifulDoubleHalfUp(avgPx, futuresNumScale);
        price = DecimalUtil.beautifulDoubleHalfUp(price, futuresNumScale);
        // An empty stop price stays unformatted, and the trigger check further down treats it as
        // no trigger.
        if (!TextUtils.isEmpty(stopPrice)) {
            stopPrice = DecimalUtil.beautifulDoubleHalfUp(stopPrice, futuresNumScale);
        }

        // The test is case-insensitive and uses contains, so stop-market types also show the
        // market label instead of a limit price.
        if (item.getOrderType().toLowerCase().contains("market")) {
            helper.setText(R.id.tv_limit_price, getContext().getString(R.string.app_trade_market));
        } else {
            helper.setText(R.id.tv_limit_price, price);
        }

        helper.setText(R.id.tv_fill_amt, cumQty);

        helper.setText(R.id.tv_trade_count, tradeCountText);

        helper.setText(R.id.tv_fee, feecount);


        helper.setText(R.id.tv_limit_amt, orderQty);


        if (TradingOrderType.isHasTriggerMarkPrice(item.getOrderType())) {
            helper.setText(R.id.tv_fill_price, getContext().getString(R.string.app_trade_market));
        } else {
            helper.setText(R.id.tv_fill_price, avgPx);
        }

        // Liquidation rows show a yellow status and overwrite the limit price set above with "--"
        // along with both trigger fields.
        if (!TextUtils.isEmpty(item.getExecInst()) && item.getExecInst().equalsIgnoreCase("Liquidation")) {
            tvStatus.setText(getContext().getResources().getString(R.string.app_trade_leverage_forced_liquidation));
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.theme_yellow));
            helper.setText(R.id.tv_limit_price, "--");
            helper.setText(R.id.tv_trigger_price, "--");
            helper.setText(R.id.tv_trigger_type, "--");
        } else if (!TextUtils.isEmpty(item.getStatus())) {

            // The status helper always gets the raw getCumQty value, whatever showFilledValues is
            // set to.
            double cumQty1 = DecimalUtil.getSafeDouble(item.getCumQty());
            OrderViewHelper.setOrderStatus(getContext(), tvStatus, item.getStatus(), cumQty1);

            StringBuilder triggerPrice = new StringBuilder();

            // The side is compared here with exact case "Buy", unlike the case-insensitive check
            // used for the side label.
            boolean isBuy = TextUtils.equals("Buy", item.getSide());
            // A buy take-profit fires at or below the trigger, and a sell take-profit at or above
            // it; stops are the reverse. For example, a buy stop at 100 reads "≥100".
            if (isTakeProfit) {
                if (isBuy) {
                    triggerPrice.append("≤");
                } else {
                    triggerPrice.append("≥");
                }
            } else if (isStop) {
                if (isBuy) {
                    triggerPrice.append("≥");
                } else {
                    triggerPrice.append("≤");
                }
            }


            // Only a positive stop price is shown. Otherwise "--" is appended after any comparator
            // already added, so a take-profit with no stop price reads "≤--" or "≥--".
            if (DecimalUtil.getSafeDouble(stopPrice) > 0) {
                triggerPrice.append(stopPrice);
                if (!TextUtils.isEmpty(item.getOrderType())) {
                    // A stop-by of exactly "market" shows the last-price label; any other value
                    // shows the mark-price label.
                    if (TextUtils.equals(item.getStopBy(), "market")) {
                        helper.setText(R.id.tv_trigger_type, getContext().getResources().getString(R.string.app_balance_future_last_price));
                    } else {
                        helper.setText(R.id.tv_trigger_type, getContext().getResources().getString(R.string.app_balance_future_mark_price));
                    }
                }
            } else {
                triggerPrice.append("--");
                helper.setText(R.id.tv_trigger_type, "--");
            }
            helper.setText(R.id.tv_trigger_price, triggerPrice);
        } else {
            // With no status at all, the status and both trigger fields fall back to "--".
            tvStatus.setText("--");
            helper.setText(R.id.tv_trigger_price, "--");
            helper.setText(R.id.tv_trigger_type, "--");
        }

    }
}
