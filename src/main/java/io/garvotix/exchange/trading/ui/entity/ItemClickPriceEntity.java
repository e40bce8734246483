package io.garvotix.exchange.trading.ui.entity;

/**
 * A price picked from the order book or the latest-trades list. totalClickPrice is the amount
 * summed up to the tapped row (0 when only a price was picked); isAsk tells which side the row
 * was on.
 */
public class ItemClickPriceEntity {
    private final double itemClickPrice;
    private final double totalClickPrice;
    private boolean isAsk;

    public ItemClickPriceEntity(double itemClickPrice) {
        this(itemClickPrice, 0);
    }

    public ItemClickPriceEntity(double itemClickPrice, double totalClickPrice) {
        this.itemClickPrice = itemClickPrice;
        this.totalClickPrice = totalClickPrice;
    }

    public double getItemClickPrice() {
        return itemClickPrice;
    }

    public double getTotalClickPrice() {
        return totalClickPrice;
    }

    public boolean isAsk() {
        return isAsk;
    }

    public void setAsk(boolean ask) {
        isAsk = ask;
    }
}
