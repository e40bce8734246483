package io.garvotix.exchange.dashboard.buysell.preview.share;

import io.garvotix.exchange.dashboard.entity.QuickTradeType;

// Maps QuickTradeType ordinals to switch case numbers.
public abstract class ShareQuickTradeTypeMap {

    /**
     * Indexed by ordinal(): BUY holds 1, SWAP holds 2, and every other type holds 0.
     */
    public static final int[] QUICK_TRADE_TYPE_ORDINAL_TO_CASE;

    static {
        // Sized from values() so every ordinal has a slot; 0 matches no case.
        int[] caseNumbers = new int[QuickTradeType.values().length];
        try {
            caseNumbers[QuickTradeType.BUY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime, leave unmapped
        }
        try {
            caseNumbers[QuickTradeType.SWAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime, leave unmapped
        }
        QUICK_TRADE_TYPE_ORDINAL_TO_CASE = caseNumbers;
    }

}
