package io.garvotix.exchange.widget;

/**
 * Marks the host of a percentage button row (ExchangePercentClosePositionLayout), which fills the
 * host's amount with the chosen share itself.
 */
public interface PercentClickListener {
}
