/*
 * Builds a lookup from each MARKETS_SORT_TAG ordinal to a small case number, so a switch can
 * branch on an int instead of on the enum.
 */
package io.garvotix.exchange.dashboard.markets;

import io.garvotix.exchange.dashboard.overview.adapter.MARKETS_SORT_TAG;

public abstract class MarketsSortTagMap {
    public static final int[] MARKETS_SORT_TAG_ORDINAL_TO_CASE;

    static {
        // Any tag not set below keeps 0, which matches no case. For example, FAV's ordinal maps to
        // 6.
        int[] mapping = new int[MARKETS_SORT_TAG.values().length];
        // Each entry has its own try, so a tag absent from the enum at run time skips only that
        // entry.
        try {
            mapping[MARKETS_SORT_TAG.POP_H_L.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MARKETS_SORT_TAG.TOP_P.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MARKETS_SORT_TAG.NEW_LISTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MARKETS_SORT_TAG.FUTURES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MARKETS_SORT_TAG.LEVERAGED_TOKEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MARKETS_SORT_TAG.FAV.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        MARKETS_SORT_TAG_ORDINAL_TO_CASE = mapping;
    }
}
