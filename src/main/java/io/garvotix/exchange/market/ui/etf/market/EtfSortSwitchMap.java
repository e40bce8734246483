/*
 * Builds a lookup table once, when the class loads, from ETF_SORT ordinals to case numbers 1 to 4
 * for X3, X5, LONG and SHORT. A switch can then branch on the array value instead of on enum
 * constants.
 */
package io.garvotix.exchange.market.ui.etf.market;

public abstract class EtfSortSwitchMap {

    // Maps each ETF_SORT constant to its switch case index.
    public static final int[] ETF_SORT_ORDINAL_TO_CASE;

    static {
        // The array is sized from the current enum, so any constant not assigned below keeps 0,
        // which matches none of the cases 1 to 4.
        int[] indexes = new int[ETF_SORT.values().length];
        // Each NoSuchFieldError is swallowed, so a constant absent from the enum at run time
        // leaves its slot at 0 instead of failing class initialisation.
        try {
            indexes[ETF_SORT.X3.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexes[ETF_SORT.X5.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexes[ETF_SORT.LONG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexes[ETF_SORT.SHORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        ETF_SORT_ORDINAL_TO_CASE = indexes;
    }
}
