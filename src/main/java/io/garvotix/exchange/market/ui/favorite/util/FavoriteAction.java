package io.garvotix.exchange.market.ui.favorite.util;

/**
 * Whether a favorite request adds the symbol or removes it.
 */
public enum FavoriteAction {
    ADD,
    REMOVE;

    public boolean isAdd() {
        return this == ADD;
    }
}
