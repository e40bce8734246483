/*
 * Describes one balance that can be converted. It holds the asset's code, name and logo, its
 * available amount, and its value in BTC and in the platform token, all as strings. A check flag
 * completes it; fields are public with plain accessors.
 */
package io.garvotix.exchange.balance.entity;

/**
 * A small balance that can be converted into the platform token.
 */
public class SmallAsset {
    public String assetCode;
    public String assetName;
    public String logoUrl;
    public String availableAmount;
    /**
     * btcValue and platformTokenValue are unparsed strings and may be null when unset.
     */
    public String btcValue;
    public String platformTokenValue;
    /**
     * False by default; the class holds only this flag, so any count or total of checked items is
     * computed elsewhere.
     */
    public boolean check;

    public String getAssetCode() {
        return assetCode;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public String getBtcValue() {
        return btcValue;
    }

    public void setBtcValue(String btcValue) {
        this.btcValue = btcValue;
    }

    public String getPlatformTokenValue() {
        return platformTokenValue;
    }

    public void setPlatformTokenValue(String platformTokenValue) {
        this.platformTokenValue = platformTokenValue;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
