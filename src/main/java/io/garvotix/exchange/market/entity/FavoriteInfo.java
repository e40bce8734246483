package io.garvotix.exchange.market.entity;

/**
 * One entry of the user's favorite list on the server.
 */
public class FavoriteInfo {
    private String symbol;

    public String getSymbol() {
        return symbol;
    }
}
