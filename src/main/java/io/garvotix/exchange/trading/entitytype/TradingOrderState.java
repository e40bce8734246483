package io.garvotix.exchange.trading.entitytype;

/**
 * Order-status filters of the order history, and checks on the status text the server sends
 * ("New", "PendingNew", "PartiallyFilled", "Filled", "Canceled", "Rejected"). The filter value is
 * sent as the status parameter; DEFAULT (empty) sends none.
 */
public enum TradingOrderState {
    DEFAULT(""),
    WITH_FILL("HasFill"),
    FILLED("Filled"),
    CANCELED("Canceled"),
    REJECTED("Rejected");

    private final String orderStateValue;

    TradingOrderState(String orderStateValue) {
        this.orderStateValue = orderStateValue;
    }

    public String getOrderStateValue() {
        return orderStateValue;
    }

    /**
     * True for orders still open on the book: new, waiting for their trigger, or partly filled.
     */
    public static boolean isNormalState(String status) {
        return "New".equalsIgnoreCase(status)
                || "PendingNew".equalsIgnoreCase(status)
                || "PartiallyFilled".equalsIgnoreCase(status);
    }

    public static boolean isRejected(String status) {
        return REJECTED.orderStateValue.equalsIgnoreCase(status);
    }
}
