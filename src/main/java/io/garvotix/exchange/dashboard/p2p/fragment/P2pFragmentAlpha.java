package io.garvotix.exchange.dashboard.p2p.fragment;

/**
 * Has no state or behavior; instances come only from the int constructor.
 */
public final class P2pFragmentAlpha {

    // The argument is unused; it only selects this constructor.
    public P2pFragmentAlpha(int i) {
        this();
    }

    private P2pFragmentAlpha() {}
}
