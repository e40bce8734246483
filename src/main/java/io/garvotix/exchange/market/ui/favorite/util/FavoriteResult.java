package io.garvotix.exchange.market.ui.favorite.util;

/**
 * Outcome of one favorite change: the action asked for, whether the server took it, and the
 * symbol (or asset) it was for.
 */
public class FavoriteResult {
    private final FavoriteAction action;
    private final boolean success;
    private String symbol;

    public FavoriteResult(FavoriteAction action, boolean success, String symbol) {
        this.action = action;
        this.success = success;
        this.symbol = symbol;
    }

    public FavoriteAction getAction() {
        return action;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
