package io.garvotix.exchange.dashboard.p2p;

/**
 * Has no state or behavior; instances come only from the int constructor.
 */
public final class P2pDefaults {

    // The argument is unused; it only selects this constructor.
    public P2pDefaults(int i) {
        this();
    }

    private P2pDefaults() {}
}
