package io.garvotix.exchange.balance.ui.farming.entity;

/**
 * An asset the electricity bill can be paid with.
 */
public class ChainMiningEntity {
    public String asset;
    public String displayName;
    public String logoUrl;

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    /** The asset's id where one is needed (view ids, selection): its asset code, never null. */
    public String getAssetId() {
        return asset == null ? "" : asset;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
