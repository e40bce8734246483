package io.garvotix.exchange.dashboard.buysell.card;

/**
 * Holds no state; callers must pass an int to create an instance.
 */
public final class CardHelperHolder {
    // The int argument is not used.
    public CardHelperHolder(int ignored) {
        this();
    }

    private CardHelperHolder(){}
}
