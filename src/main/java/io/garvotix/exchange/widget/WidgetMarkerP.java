package io.garvotix.exchange.widget;

/**
 * Marker interface.
 */
public interface WidgetMarkerP {
}
