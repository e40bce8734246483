package io.garvotix.exchange.balance.ui.balance;

// Marker type; carries no state.
public final class PrivateCtorTokenAlt {

    /**
     * The int argument is ignored; this only delegates to the private constructor.
     */
    public PrivateCtorTokenAlt(int i) {
        this();
    }

    private PrivateCtorTokenAlt() {
    }
}
