package io.garvotix.exchange.widget;

/**
 * Marks a listener that handles the clicks of a list screen and its rows.
 */
public interface ClickCallback {
}
