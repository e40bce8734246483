/*
 * Holds no members; its private constructor only blocks creating instances.
 */
package io.garvotix.exchange.trading.options;

public final class OptionsConstants {
    private OptionsConstants() {
        // no-op
    }
}
