/*
 * Builds, once at class load, an array indexed by SEARCH_TAG ordinal that gives a switch case for
 * each of four tags: POP_H_L 1, BOUGHT_LATELY 2, TOP_P 3, NEWLY_LISTED 4. Every other tag keeps 0.
 */
package io.garvotix.exchange.dashboard.search;

import io.garvotix.exchange.dashboard.overview.adapter.SEARCH_TAG;

public abstract class SearchTagSwitchMap {
    // Maps SEARCH_TAG ordinals to switch case numbers.
    public static final int[] SEARCH_TAG_ORDINAL_TO_CASE;

    static {
        int[] ordinals = new int[SEARCH_TAG.values().length];
        // Each lookup has its own try, so a NoSuchFieldError for one tag leaves only that tag's
        // slot at 0.
        try {
            ordinals[SEARCH_TAG.POP_H_L.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SEARCH_TAG.BOUGHT_LATELY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SEARCH_TAG.TOP_P.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SEARCH_TAG.NEWLY_LISTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        SEARCH_TAG_ORDINAL_TO_CASE = ordinals;
    }
}
