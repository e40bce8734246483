package io.garvotix.exchange.balance.ui.balance;

// Marker type; carries no state.
public final class PrivateCtorToken {

    /**
     * The int argument is ignored; this only delegates to the private constructor.
     */
    public PrivateCtorToken(int i) {
        this();
    }

    private PrivateCtorToken() {
    }
}
