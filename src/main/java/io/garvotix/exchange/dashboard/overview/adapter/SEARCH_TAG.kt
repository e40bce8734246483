package io.garvotix.exchange.dashboard.overview.adapter

/**
 * Filter and sort choices of the crypto pickers: all assets, the user's assets, favorites,
 * popular, top gainers, newly listed or bought lately, and sorting by last purchase, 24h volume
 * or 24h return.
 */
enum class SEARCH_TAG {
    ALL_ASSETS,
    MY_ASSETS,
    FAVORITE,
    POP_H_L,
    TOP_P,
    NEWLY_LISTED,
    BOUGHT_LATELY,
    LAST_PURCHASE_ASC,
    LAST_PURCHASE_DESC,
    VOL_24H,
    RET_24H
}
