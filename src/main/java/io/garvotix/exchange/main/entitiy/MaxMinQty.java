package io.garvotix.exchange.main.entitiy;

/**
 * The size limits of an order on a product: quantity in the base asset and notional value in the
 * quote asset.
 */
public class MaxMinQty {
    private final String minQty;
    private final String maxQty;
    private final String minNotional;
    private final String maxNotional;
    private final String quoteAsset;

    public MaxMinQty(String minQty, String maxQty, String minNotional, String maxNotional, String quoteAsset) {
        this.minQty = minQty;
        this.maxQty = maxQty;
        this.minNotional = minNotional;
        this.maxNotional = maxNotional;
        this.quoteAsset = quoteAsset;
    }

    public String getMinQty() {
        return minQty;
    }

    public String getMaxQty() {
        return maxQty;
    }

    public String getMinNotional() {
        return minNotional;
    }

    public String getMaxNotional() {
        return maxNotional;
    }

    public String getQuoteAsset() {
        return quoteAsset;
    }
}
