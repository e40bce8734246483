/*
 * Builds a table at class load that maps each EARN_SEARCH_TAG ordinal to a switch case number. Any
 * tag not listed keeps the default 0.
 */
package io.garvotix.exchange.dashboard.earn.ui.eligibility;

public abstract class EarnSearchTagSwitchMap {
    public static final int[] EARN_SEARCH_TAG_ORDINAL_TO_CASE;

    static {
        int[] is = new int[EARN_SEARCH_TAG.values().length];
        // Each assignment is guarded by its own try. A missing enum constant then leaves its slot
        // at 0 and class initialization still succeeds. For example, MY_ELIGIBLE_ASSETS's ordinal
        // maps to 1.
        try {
            is[EARN_SEARCH_TAG.MY_ELIGIBLE_ASSETS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[EARN_SEARCH_TAG.POP_H_L.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[EARN_SEARCH_TAG.HIGHEST_APY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        EARN_SEARCH_TAG_ORDINAL_TO_CASE = is;
    }
}
