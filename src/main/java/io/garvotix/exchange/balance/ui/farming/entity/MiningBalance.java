/*
 * Plain mutable holder with public fields and matching accessors and no validation. Every value is
 * a string, including the amounts and the USDT price, so parsing and formatting are up to the
 * callers.
 */
package io.garvotix.exchange.balance.ui.farming.entity;

/**
 * Balance of one asset in the mining account.
 */
public class MiningBalance {
    public String asset;
    public String assetName;
    public String baseAsset;
    public String category;
    /**
     * Total and available are separate strings; nothing here keeps available at or below total.
     */
    public String total;
    public String available;
    /**
     * Kept as text like the amounts, so any value conversion must parse it first.
     */
    public String priceInUsdt;

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public void setBaseAsset(String baseAsset) {
        this.baseAsset = baseAsset;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getPriceInUsdt() {
        return priceInUsdt;
    }

    public void setPriceInUsdt(String priceInUsdt) {
        this.priceInUsdt = priceInUsdt;
    }
}
