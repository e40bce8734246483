package io.garvotix.exchange.balance.ui.transferfund.entity;

/**
 * An account a transfer can go from or to, and whether it can be picked against the other end.
 */
public class AssetTypeEntity {
    public String assetType;
    public boolean canSelected;
    public boolean selected;

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public boolean isCanSelected() {
        return canSelected;
    }

    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
