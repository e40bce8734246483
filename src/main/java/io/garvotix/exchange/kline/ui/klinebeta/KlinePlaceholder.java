package io.garvotix.exchange.kline.ui.klinebeta;

/**
 * Has no fields, constructors or methods of its own.
 */
public final class KlinePlaceholder {
}
