/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package io.garvotix.exchange.dashboard.search;

public interface SearchCallback {

}
