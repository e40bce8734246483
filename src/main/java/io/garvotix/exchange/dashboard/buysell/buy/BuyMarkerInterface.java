/*
 * Empty interface with no members, usable only as a type tag.
 */
package io.garvotix.exchange.dashboard.buysell.buy;

public interface BuyMarkerInterface {
}
