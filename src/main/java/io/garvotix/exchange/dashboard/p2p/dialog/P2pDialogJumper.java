package io.garvotix.exchange.dashboard.p2p.dialog;

/**
 * Has no state or behavior; instances come only from the int constructor.
 */
public final class P2pDialogJumper {

    // The argument is unused; it only selects this constructor.
    public P2pDialogJumper(int i) {
        this();
    }

    private P2pDialogJumper() {}
}
