package io.garvotix.exchange.trading.entitytype;

/**
 * Record-type filter of the transaction history; the name is the value sent to the server, empty
 * for all records.
 */
public enum OrderHistoryType {
    DEFAULT(""),
    DEPOSIT("deposit"),
    WITHDRAW("withdrawal");

    private final String orderHistoryTypeName;

    OrderHistoryType(String orderHistoryTypeName) {
        this.orderHistoryTypeName = orderHistoryTypeName;
    }

    public String getOrderHistoryTypeName() {
        return orderHistoryTypeName;
    }
}
