package io.garvotix.exchange.kline.entity;

/**
 * Data of an "order" websocket message: the new state of one of the user's orders. seqNum grows
 * with every update of the same order, so a later update can be told from an earlier one.
 */
public class OrderNewSocket {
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

    public String getOrderId() {
        return orderId;
    }
}
