package io.garvotix.exchange.kline.ui.widget;

/**
 * What a K-line menu popup lists: Time lists the chart periods, Indicator the chart indicators.
 */
public enum StatusPop {
    Time,
    Indicator
}
