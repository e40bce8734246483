package io.garvotix.exchange.trading.ui.entity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

/**
 * One price level of an order book: price, amount at that price, the level's share of the largest
 * level in percent (progress), and whether one of the user's open orders sits at this price.
 */
public class DepthData {
    public double price;
    public double amount;
    public int progress;
    public boolean hasOrder;

    public DepthData(double price, double amount) {
        this.price = price;
        this.amount = amount;
    }

    public DepthData(double price, double amount, boolean hasOrder) {
        this.price = price;
        this.amount = amount;
        this.hasOrder = hasOrder;
    }

    /**
     * Key of the bucket this level falls into when prices are grouped to the given number of
     * decimals (negative for tens, hundreds, ...). Asks are rounded up and bids down, so a bucket
     * never shows a better price than its levels: 100.37 at scale 1 gives 100.4 for an ask and
     * 100.3 for a bid.
     */
    public Double getKeyWithDeep(int scale, boolean isAsk) {
        return BigDecimal.valueOf(price)
                .setScale(scale, isAsk ? RoundingMode.CEILING : RoundingMode.FLOOR)
                .doubleValue();
    }

    /**
     * Cache key of getKeyWithDeep for this price, scale and side.
     */
    public int getHashCode(int scale, boolean isAsk) {
        return Objects.hash(price, scale, isAsk);
    }
}
