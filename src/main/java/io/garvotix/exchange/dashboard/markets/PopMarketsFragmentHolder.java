/*
 * Holds a final reference to one BasePopMarketsFragment for other code to read.
 */
package io.garvotix.exchange.dashboard.markets;

public final class PopMarketsFragmentHolder {

    public final BasePopMarketsFragment fragment;

    public PopMarketsFragmentHolder(BasePopMarketsFragment fragment) {
        this.fragment = fragment;
    }
}
