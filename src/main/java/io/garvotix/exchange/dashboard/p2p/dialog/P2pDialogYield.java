package io.garvotix.exchange.dashboard.p2p.dialog;

/**
 * Has no state or behavior; instances come only from the int constructor.
 */
public final class P2pDialogYield {

    // The argument is unused; it only selects this constructor.
    public P2pDialogYield(int i) {
        this();
    }

    private P2pDialogYield() {}
}
