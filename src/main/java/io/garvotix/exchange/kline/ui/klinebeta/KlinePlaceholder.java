package io.garvotix.exchange.kline.ui.klinebeta;

/**
 * Type of the indicator configuration a K-line chart is built with; MaConfigCallback is the one
 * in use. Has no fields, constructors or methods of its own.
 */
public class KlinePlaceholder {
}
