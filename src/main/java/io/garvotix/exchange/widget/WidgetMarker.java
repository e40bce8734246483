package io.garvotix.exchange.widget;

/**
 * Marker interface with no methods.
 */
public interface WidgetMarker {
}
