package io.garvotix.exchange.market.ui.favorite.util;

/**
 * Which search history a keyword belongs to. saveType is the value stored in the save_type column
 * of the searchhistory table, so each history is read back on its own.
 */
public enum SearchHistoryAction {
    MARKET_SEARCH_HISTORY(0),
    DEPOSIT_SEARCH_HISTORY(1),
    WITHDRAW_SEARCH_HISTORY(2);

    private final int saveType;

    SearchHistoryAction(int saveType) {
        this.saveType = saveType;
    }

    public int getSaveType() {
        return saveType;
    }
}
