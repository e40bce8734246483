package io.garvotix.exchange.dashboard.buysell.card;

/**
 * Holds no state; the private constructor leaves the int one as the only public entry.
 */
public final class CardMarkerHolder {
    // The int argument is not used.
    public CardMarkerHolder(int ignored) {
        this();
    }

    private CardMarkerHolder(){}
}
