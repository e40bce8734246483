package io.garvotix.exchange.trading.ui.leverage.entity;

import java.math.BigDecimal;

/**
 * The price steps an order book may be grouped by, given as a comma-separated list such as
 * "1,0.1,0.01". Each step is counted in decimal places: 0.01 is 2, 1 is 0 and 10 is -1.
 */
public class CollapseDecimals {
    private int maxScale = Integer.MIN_VALUE;

    public CollapseDecimals(String collapseDecimals) {
        for (String part : collapseDecimals.split(",")) {
            try {
                int scale = new BigDecimal(part.trim()).stripTrailingZeros().scale();
                maxScale = Math.max(maxScale, scale);
            } catch (RuntimeException e) {
                // A malformed entry is skipped; the other steps still count.
            }
        }
        if (maxScale == Integer.MIN_VALUE) {
            maxScale = 0;
        }
    }

    /**
     * The finest step, which is the one an order book starts with.
     */
    public int getDefaultDeep() {
        return maxScale;
    }

    /**
     * True when the scale is at least as fine as the finest step, so no levels need merging.
     */
    public boolean isMax(int scale) {
        return scale >= maxScale;
    }
}
