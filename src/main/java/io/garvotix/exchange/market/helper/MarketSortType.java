/*
 * Lists the sort modes of market lists, each paired with an int code. getDefSortType picks the
 * starting sort for a MarketType.
 */
package io.garvotix.exchange.market.helper;

public enum MarketSortType {

    UN_RANK(-1), //不排序
    DEF_RANK(0),  //默认
    DEF_RANK_USD(1), //USDT默认排序,币对上的rank
    H24_H(2),
    H24_L(3),
    VOLUME_H(4),
    VOLUME_L(5),
    PRICE_H(6),
    PRICE_L(7),
    DEF_RESEARCH_HOT(9), //研究========热搜
    DEF_FUTURES(11), //期货
    TIME(10); //研究========首次上架时间

    private int value;

    MarketSortType(int value) {
        this.value = value;
    }

    public static MarketSortType getDefSortType(MarketType type) {
        // The first matching branch wins. For example, ALL_RISE starts sorted by H24_H, the three
        // favorite types stay unsorted, and types not named here, such as PLATE or BTC, fall back
        // to DEF_RANK.
        if (type == MarketType.ALL_RISE) {
            return MarketSortType.H24_H;
        } else if (type == MarketType.VOLUME_24H) {
            return MarketSortType.VOLUME_H;
        } else if(type == MarketType.USDT) {
            return MarketSortType.DEF_RANK_USD;
        } else if(type == MarketType.SEARCH_HOT) {
            return MarketSortType.DEF_RESEARCH_HOT;
        } else if(type == MarketType.ALL_NEW) {
            return MarketSortType.TIME;
        } else if (type == MarketType.FUTURES) {
            return MarketSortType.DEF_FUTURES;
        } else if (type == MarketType.FAVORITE || type == MarketType.FAVORITE_CASH || type == MarketType.FAVORITE_FUTURES) {
            return MarketSortType.UN_RANK;
        } else {
            return MarketSortType.DEF_RANK;
        }
    }

}
