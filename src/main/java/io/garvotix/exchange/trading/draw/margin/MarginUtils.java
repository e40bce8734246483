/*
 * A stateless class whose public constructor ignores its int argument.
 */
package io.garvotix.exchange.trading.draw.margin;

public final class MarginUtils {
    public MarginUtils(int i) {
        this();
    }

    private MarginUtils() {}
}
