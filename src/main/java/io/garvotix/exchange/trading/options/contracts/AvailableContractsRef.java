package io.garvotix.exchange.trading.options.contracts;

/**
 * Holds a reference to an AvailableContractsFragment instance.
 */
public final class AvailableContractsRef {
    /**
     * Set once at construction. It may be null because the constructor does not check it.
     */
    public final AvailableContractsFragment fragment;

    public AvailableContractsRef(AvailableContractsFragment fragment) {
        this.fragment = fragment;
    }
}
