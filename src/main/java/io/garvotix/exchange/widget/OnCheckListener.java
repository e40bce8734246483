package io.garvotix.exchange.widget;

/**
 * The buy/sell pair of CheckGroupTradeButtons was tapped: isChecked is true for sell, false for
 * buy.
 */
public interface OnCheckListener {
    void onCheckedChanged(boolean isChecked);
}
