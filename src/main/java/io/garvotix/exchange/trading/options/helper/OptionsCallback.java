/*
 * Marker interface with no methods; ContractDetailCallback implements it.
 */
package io.garvotix.exchange.trading.options.helper;

public interface OptionsCallback {
}
