/*
 * Names the market list categories and offers checks that group them as quote-coin lists or
 * futures lists.
 */
package io.garvotix.exchange.market.helper;

public enum MarketType {
    ALL_RISE,
    ALL_NEW,
    VOLUME_24H,
    PLATE,
    PLATE_ASSET,
    FAVORITE,
    FAVORITE_CASH,
    FAVORITE_FUTURES,
    USDT,
    USD,
    BTC,
    ETH,
    LEV_ETF,
    FUTURES,
    SEARCH_HOT;

    public static MarketType parseCoin(String type) {
        // Matching is case-sensitive and any other string becomes USDT, so "btc" gives USDT. A
        // null argument throws.
        if (type.equals("BTC")) {
            return BTC;
        } else if (type.equals("ETH")) {
            return ETH;
        } else if (type.equals("favorite")) {
            return FAVORITE;
        } else {
            return USDT;
        }
    }

    public boolean isCanShow() {
        // True only for the four quote-coin lists.
        return this == BTC || this == ETH || this == USDT || this == USD;
    }

    public boolean isFutures() {
        return this == FUTURES || this == FAVORITE_FUTURES;
    }
}
