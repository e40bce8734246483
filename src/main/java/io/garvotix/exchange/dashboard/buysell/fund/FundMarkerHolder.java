/*
 * Final class with no declared members, only the implicit constructor.
 */
package io.garvotix.exchange.dashboard.buysell.fund;

public final class FundMarkerHolder {
}
