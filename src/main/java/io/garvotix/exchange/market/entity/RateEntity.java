/*
 * A serializable value holder for one asset's prices, with a plain getter and setter per field and
 * no logic of its own. A price the source never sets reads as 0.0, since the fields are primitive
 * doubles.
 */
package io.garvotix.exchange.market.entity;

import java.io.Serializable;

/**
 * Price of one asset in USD, CNY and BTC, as the rates endpoint returns it.
 */
public class RateEntity implements Serializable {
    /**
     * The asset whose prices the three fields below hold.
     */
    private String asset;
    private double usdPrice;
    private double cnyPrice;
    private double btcPrice;

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public double getUsdPrice() {
        return usdPrice;
    }

    public void setUsdPrice(double usdPrice) {
        this.usdPrice = usdPrice;
    }

    public double getCnyPrice() {
        return cnyPrice;
    }

    public void setCnyPrice(double cnyPrice) {
        this.cnyPrice = cnyPrice;
    }

    public double getBtcPrice() {
        return btcPrice;
    }

    public void setBtcPrice(double btcPrice) {
        this.btcPrice = btcPrice;
    }
}
