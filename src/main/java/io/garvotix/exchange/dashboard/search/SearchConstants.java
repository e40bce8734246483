package io.garvotix.exchange.dashboard.search;

/**
 * Has no state or behavior; instances come only from the int constructor.
 */
public final class SearchConstants {

    // The argument is unused; it only selects this constructor.
    public SearchConstants(int i) {
        this();
    }

    private SearchConstants() {}
}
