/*
 * Holds no members; its private constructor only blocks creating instances.
 */
package io.garvotix.exchange.trading.options.contracts;

public final class ContractsHolder {
    private ContractsHolder() {
    }
}
