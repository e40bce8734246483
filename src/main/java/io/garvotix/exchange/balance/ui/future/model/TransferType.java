package io.garvotix.exchange.balance.ui.future.model;

/**
 * A transfer between two of the user's accounts, named "from_to_to" as the web pages and the
 * server name it. FROM and TO mark which end of a transfer an account list is picked for.
 */
public enum TransferType {
    CASH_TO_MARGIN("cash_to_margin"),
    MARGIN_TO_CASH("margin_to_cash"),
    CASH_TO_FUTURE("cash_to_futures"),
    FUTURE_TO_CASH("futures_to_cash"),
    CASH_TO_OPTIONS("cash_to_options"),
    FINANCIAL_TO_MARGIN("financial_to_margin"),
    FINANCIAL_TO_FUTURE("financial_to_futures"),
    FUTURE_TO_FINANCIAL("futures_to_financial"),
    MARGIN_TO_FUTURE("margin_to_futures"),
    FUTURE_TO_MARGIN("futures_to_margin"),
    FROM("from"),
    TO("to");

    private final String typeName;

    TransferType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
