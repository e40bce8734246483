package io.garvotix.exchange.widget.x_widget;

/**
 * What the price field of an order form holds, which decides its title, hint and whether it can
 * be edited: a limit price, a trigger price, the two kinds of stop order, the market price, or a
 * trailing stop's distance.
 */
public enum InputType {
    LIMIT_PRICE,
    TRIGGER_PRICE,
    STOP_PRICE_LIMIT,
    STOP_PRICE_MARKET,
    MARKET_PRICE,
    TRAILING_STOP
}
