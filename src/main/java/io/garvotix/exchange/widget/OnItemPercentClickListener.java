package io.garvotix.exchange.widget;

/**
 * Marks the host of a FuturesExchangePercentLayout row.
 */
public interface OnItemPercentClickListener {
}
