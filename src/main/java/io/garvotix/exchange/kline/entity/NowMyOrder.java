package io.garvotix.exchange.kline.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the open-order endpoints: the result code, its message and the open orders. It is not
 * wrapped in a BaseHttpResult, so the code is checked here.
 */
public class NowMyOrder implements Serializable {
    public int code;
    public String message;
    public List<DataBean> data = new ArrayList<>();

    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * Turns an order update from the websocket into an open-order row.
     */
    public static DataBean transOrderEntity(OrderNewSocket socket) {
        DataBean bean = new DataBean();
        bean.orderId = socket.orderId;
        bean.seqNum = socket.seqNum;
        bean.symbol = socket.symbol;
        bean.side = socket.side;
        bean.status = socket.status;
        bean.orderType = socket.orderType;
        bean.price = socket.price;
        bean.stopPrice = socket.stopPrice;
        bean.orderQty = socket.orderQty;
        bean.cumFilledQty = socket.cumFilledQty;
        bean.avgPx = socket.avgPx;
        bean.lastExecTime = socket.lastExecTime;
        bean.execInst = socket.execInst;
        bean.errorCode = socket.errorCode;
        bean.positionId = socket.positionId;
        bean.positionMode = socket.positionMode;
        bean.stopBy = socket.stopBy;
        bean.trailingPeg = socket.trailingPeg;
        bean.specialOrderType = socket.specialOrderType;
        bean.posTakeProfitPrice = socket.posTakeProfitPrice;
        bean.posTakeProfitTrigger = socket.posTakeProfitTrigger;
        bean.posStopLossPrice = socket.posStopLossPrice;
        bean.posStopLossTrigger = socket.posStopLossTrigger;
        return bean;
    }

    /**
     * One open order. Prices and quantities are decimal strings; side is "Buy" or "Sell";
     * positionMode is "net" for one-way orders, "hedgel"/"hedges" for the long and short leg of a
     * hedge position and "multil"/"multis" for multi positions.
     */
    public static class DataBean implements Serializable {
        public String orderId;
        public long seqNum;
        public String symbol;
        public String side;
        public String status;
        public String orderType;
        public String price;
        public String stopPrice;
        public String orderQty;
        public String cumFilledQty;
        public String avgPx;
        public long lastExecTime;
        public String execInst = "";
        public String errorCode;
        public String positionId;
        public String positionMode;
        public String stopBy;
        public String trailingPeg;
        public String specialOrderType;
        public String posTakeProfitPrice;
        public String posTakeProfitTrigger;
        public String posStopLossPrice;
        public String posStopLossTrigger;
        public String openTakeProfitLimitPx;

        public String getOrderId() {
            return orderId;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getSide() {
            return side;
        }

        public String getStatus() {
            return status;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPrice() {
            return price;
        }

        public String getStopPrice() {
            return stopPrice;
        }

        public String getOrderQty() {
            return orderQty;
        }

        public String getCumFilledQty() {
            return cumFilledQty;
        }

        public String getAvgPx() {
            return avgPx;
        }

        public long getLastExecTime() {
            return lastExecTime;
        }

        public String getPositionId() {
            return positionId;
        }

        public boolean isMulti() {
            return positionMode != null && positionMode.startsWith("multi");
        }

        /**
         * True for orders that close a hedge or multi leg: buying against the short leg or
         * selling against the long leg.
         */
        public boolean isClose() {
            if (positionMode == null || side == null) {
                return false;
            }
            boolean shortLeg = positionMode.equals("hedges") || positionMode.equals("multis");
            boolean longLeg = positionMode.equals("hedgel") || positionMode.equals("multil");
            return ("Buy".equalsIgnoreCase(side) && shortLeg) || ("Sell".equalsIgnoreCase(side) && longLeg);
        }

        /**
         * True for take-profit and stop-loss orders, whose type starts with "TakeProfit" or "Stop".
         */
        public boolean isTPOrSL() {
            return orderType != null && (orderType.startsWith("TakeProfit") || orderType.startsWith("Stop"));
        }

        /**
         * Margin the order ties up at the given leverage, in USDT with two decimals: the unfilled
         * quantity times the order price, divided by leverage. An unusable leverage gives "--".
         */
        public String getUserMargin(double leverage) {
            if (leverage <= 0) {
                return "-- USDT";
            }
            BigDecimal qty = parse(orderQty).abs().subtract(parse(cumFilledQty).abs());
            BigDecimal notional = qty.max(BigDecimal.ZERO).multiply(parse(price));
            return notional.divide(BigDecimal.valueOf(leverage), 2, RoundingMode.HALF_UP).toPlainString() + " USDT";
        }

        private static BigDecimal parse(String value) {
            try {
                return new BigDecimal(value);
            } catch (RuntimeException e) {
                return BigDecimal.ZERO;
            }
        }
    }
}
