/*
 * Names the kind of trading account. Each kind carries a lowercase name, and the kind can be
 * looked up from an account-class string.
 */
package io.garvotix.exchange.trading.entitytype;

public enum ExchangeType {

    CASH("cash"),
    MARGIN("margin"),
    FUTURES("futures"),
    KLINE("kline"),
    LEAD_ORDER("lead_order");

    private String name;

    ExchangeType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Matching ignores case. Unknown strings fall back to CASH, KLINE is never returned, and a
     * null argument throws NullPointerException.
     */
    public static ExchangeType getExchangeTypeByAc(String ac) {
        if (ac.equalsIgnoreCase("CASH")) {
            return ExchangeType.CASH;
        }
        if (ac.equalsIgnoreCase("MARGIN")) {
            return ExchangeType.MARGIN;
        }
        if (ac.equalsIgnoreCase("FUTURES")) {
            return ExchangeType.FUTURES;
        }
        if (ac.equalsIgnoreCase("lead_order")){
            return ExchangeType.LEAD_ORDER;
        }
        return CASH;
    }

    public boolean isFutures(){
        // Compares the name strings, so LEAD_ORDER also counts as futures.
        return name.equalsIgnoreCase(FUTURES.name) || name.equalsIgnoreCase(LEAD_ORDER.name);
    }
}
