package io.garvotix.exchange.kline.entity;

import java.io.Serializable;

/**
 * One order of the order history (spot, margin or futures, told apart by the account ac). cumQty
 * and avgPx describe the order as a whole; cumFilledQty and avgFilledPx only its own fills, which
 * is what copy-trading (lead) orders show.
 */
public class FutureOrderHistroyEntity implements Serializable {
    public String ac;
    public String orderId;
    public String symbol;
    public String side;
    public String status;
    public String orderType;
    public String price;
    public String stopPrice;
    public String stopBy;
    public String orderQty;
    public String cumQty;
    public String avgPx;
    public String cumFilledQty;
    public String avgFilledPx;
    public String cumFee;
    public String feeAsset;
    public String execInst;
    public String errorCode;
    public String leverage;
    public String positionMode;
    public String specialOrderType;
    public long lastExecTime;

    public String getAc() {
        return ac == null ? "" : ac;
    }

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

    public String getStopBy() {
        return stopBy;
    }

    public String getOrderQty() {
        return orderQty;
    }

    public String getCumQty() {
        return cumQty;
    }

    public String getAvgPx() {
        return avgPx;
    }

    public String getCumFilledQty() {
        return cumFilledQty;
    }

    public String getAvgFilledPx() {
        return avgFilledPx;
    }

    public String getCumFee() {
        return cumFee;
    }

    public String getFeeAsset() {
        return feeAsset;
    }

    public String getExecInst() {
        return execInst;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getLeverage() {
        return leverage;
    }

    public String getPositionMode() {
        return positionMode;
    }

    public String getSpecialOrderType() {
        return specialOrderType;
    }

    public long getLastExecTime() {
        return lastExecTime;
    }

    /**
     * Average price for the K-line order marks: the own-fill price for lead orders, else the
     * order's average price.
     */
    public String getKlineAvgFilledPx(boolean leadOrder) {
        return leadOrder ? avgFilledPx : avgPx;
    }

    /**
     * Filled quantity for the K-line order marks: the own-fill quantity for lead orders, else the
     * order's filled quantity.
     */
    public String getKlineCumFilledQty(boolean leadOrder) {
        return leadOrder ? cumFilledQty : cumQty;
    }
}
