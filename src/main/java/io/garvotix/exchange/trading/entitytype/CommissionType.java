package io.garvotix.exchange.trading.entitytype;

/**
 * Which asset of a spot pair the trading fee is charged in.
 */
public enum CommissionType {
    Base,
    Quote;

    public boolean isQuote() {
        return this == Quote;
    }
}
