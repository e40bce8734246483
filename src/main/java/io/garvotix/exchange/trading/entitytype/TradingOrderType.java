/*
 * Order types on the trading screen, each keyed by an integer index. The index, not the
 * declaration order, drives the request name, the comparison name and most predicates.
 * getDisplayName picks the label by constant, while getDisplayNameByType picks it from an incoming
 * comparison-name string.
 */
package io.garvotix.exchange.trading.entitytype;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;

import app.popup2.DisplayNameProvider;

public enum TradingOrderType implements DisplayNameProvider {

    /**
     * TRAILING_STOP is declared before the take-profit types but has index 6, so ordinal() and
     * values() order differ from getIndex().
     */
    LIMIT(0), MARKET(1), STOP_LIMIT(2), STOP_MARKET(3), TRAILING_STOP(6), TAKE_PROFIT_LIMIT(4), TAKE_PROFIT_MARKET(5),
    CONDITIONAL_ORDER_TYPE(7);

    private int index;

    TradingOrderType(int index) {
        this.index = index;
    }

    @NonNull
    @Override
    public String getDisplayName(@NonNull Context context) {

        if (this == LIMIT) {
            return context.getString(R.string.app_trade_order_limit);
        }

        if (this == MARKET) {
            return context.getString(R.string.app_futures_order_type_market);
        }

        if (this == STOP_LIMIT) {
            return context.getString(R.string.app_trade_order_limit_stop);
        }

        if (this == STOP_MARKET) {
            return context.getString(R.string.app_trade_order_market_stop_place);
        }

        if (this == TAKE_PROFIT_LIMIT) {
            return context.getString(R.string.app_futures_order_type_take_profit_limit);
        }

        if (this == TAKE_PROFIT_MARKET) {
            return context.getString(R.string.app_futures_order_type_take_profit_market);
        }

        if (this == TRAILING_STOP) {
            return context.getString(R.string.app_futures_order_type_trail_stop);
        }
        if (this == CONDITIONAL_ORDER_TYPE){
            return context.getString(R.string.app_future_stop_loss_order);
        }
        return this.getName();
    }

    /**
     * Matches the strings that getEqualsName produces, and matching is case-sensitive. Any other
     * string, "CONDITIONAL_ORDER" among them, gets the stop-loss label. A null type throws
     * NullPointerException.
     */
    public static String getDisplayNameByType(@NonNull Context context, String type) {

        if (type.equals("Limit")) {
            return context.getString(R.string.app_futures_order_type_limit);
        }

        if (type.equals("Market")) {
            return context.getString(R.string.app_futures_order_type_market);
        }

        if (type.equals("StopLimit")) {
            return context.getString(R.string.app_futures_order_type_stop_limit);
        }

        if (type.equals("StopMarket")) {
            return context.getString(R.string.app_futures_order_type_stop_market);
        }

        if (type.equals("TakeProfitLimit")) {
            return context.getString(R.string.app_futures_order_type_take_profit_limit);
        }

        if (type.equals("TakeProfitMarket")) {
            return context.getString(R.string.app_futures_order_type_take_profit_market);
        }

        if(type.equals("TrailingStopM")){
            return context.getString(R.string.app_futures_order_type_trail_stop);
        }

        return context.getString(R.string.app_future_stop_loss_order);
    }

    /**
     * Index 7 reaches the final return, as would any index not listed.
     */
    public String getName() {
        if (index == 0) {
            return "limit";
        }
        if (index == 1) {
            return "market";
        }
        if (index == 2) {
            return "stop_limit";
        }
        if (index == 3) {
            return "stop_market";
        }
        if (index == 4) {
            return "take_profit_limit";
        }
        if (index == 5) {
            return "take_profit_market";
        }
        if (index == 6) {
            return "trailing_stop_m";
        }
        return "CONDITIONAL_ORDER";
    }

    /**
     * These match the strings that getDisplayNameByType and isHasTriggerMarkPrice test.
     */
    public String getEqualsName() {
        if (index == 0) {
            return "Limit";
        }
        if (index == 1) {
            return "Market";
        }
        if (index == 2) {
            return "StopLimit";
        }
        if (index == 3) {
            return "StopMarket";
        }
        if (index == 4) {
            return "TakeProfitLimit";
        }
        if (index == 5) {
            return "TakeProfitMarket";
        }
        if (index == 6) {
            return "TrailingStopM";
        }
        return "CONDITIONAL_ORDER";
    }

    public int getIndex() {
        return index;
    }

    public boolean isMarketOrLimit() {
        return index == 0 || index == 1;
    }

    public boolean isCanTradeVolume() {
        return index == 0 || index == 1;
    }

    public boolean isCanConditional() {
        return this == LIMIT || this == MARKET;
    }

    /**
     * Covers MARKET and STOP_MARKET only. TAKE_PROFIT_MARKET (5) is not included here, but
     * isNeedMakeUp includes it.
     */
    public boolean isMarket(){
        return index == 1 || index == 3;
    }

    public boolean isLimit() {
        // LIMIT, STOP_LIMIT and TAKE_PROFIT_LIMIT.
        return index == 0 || index == 2 || index == 4;
    }

    public boolean isStop() {
        // TRAILING_STOP (6) is not counted as a stop here.
        return index == 2 || index == 3;
    }

    public boolean isProfit() {
        return index == 4 || index == 5;
    }

    public boolean isConditionalOrder(){
        return index == 7;
    }

    public boolean isNeedMakeUp(){
        // Every market-filled type: MARKET, STOP_MARKET and TAKE_PROFIT_MARKET.
        return index == 1 || index == 3 || index == 5;
    }

    public static boolean isHasTriggerMarkPrice(String type) {
        // Ignores case, unlike getDisplayNameByType. It is true for the market-filled trigger
        // types and the trailing stop.
        return type.equalsIgnoreCase("StopMarket") || type.equalsIgnoreCase("TakeProfitMarket") || type.equalsIgnoreCase("TrailingStopM");
    }
}
