/*
 * Holds the withdrawal figures of one synthetic asset and the list of tokens that back it, each
 * token carrying its own list of chain entries. Data moves only through the public fields and
 * their plain getters and setters; nothing is computed or validated. Because both classes are
 * Serializable, writing an instance also writes the token list and every chain entry, so those
 * list elements must be serializable as well.
 */
package io.garvotix.exchange.balance.entity;

import java.io.Serializable;

import java.util.List;

/**
 * Withdrawal terms of a synthetic asset, with the chains of each token that backs it.
 */
public class WithdrawSyntheticInfo implements Serializable {
    public String asset;
    public String assetName;
    /**
     * The amounts are doubles and so carry binary rounding, for instance 0.1 + 0.2 gives
     * 0.30000000000000004; exact sums need a conversion such as BigDecimal.valueOf first. Unset
     * amounts read as 0.0.
     */
    public double availableAmount;
    public double totalAmount;
    public double inOrderAmount;
    public double cumulatedAmount;
    public double totalLimitAmount;
    public double btcValue;
    /**
     * Null until set; no empty list is created by default.
     */
    public List<UnderlyingToken> underlyingToken;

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

    public double getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getInOrderAmount() {
        return inOrderAmount;
    }

    public void setInOrderAmount(double inOrderAmount) {
        this.inOrderAmount = inOrderAmount;
    }

    public double getCumulatedAmount() {
        return cumulatedAmount;
    }

    public void setCumulatedAmount(double cumulatedAmount) {
        this.cumulatedAmount = cumulatedAmount;
    }

    public double getTotalLimitAmount() {
        return totalLimitAmount;
    }

    public void setTotalLimitAmount(double totalLimitAmount) {
        this.totalLimitAmount = totalLimitAmount;
    }

    public double getBtcValue() {
        return btcValue;
    }

    public void setBtcValue(double btcValue) {
        this.btcValue = btcValue;
    }

    public List<UnderlyingToken> getUnderlyingToken() {
        return underlyingToken;
    }

    public void setUnderlyingToken(List<UnderlyingToken> underlyingToken) {
        this.underlyingToken = underlyingToken;
    }

    /**
     * One backing token with its codes, logo text, scale and list of chain entries, accessed the
     * same plain way as the outer class.
     */
    public static class UnderlyingToken implements Serializable {
        public String asset;
        public String assetName;
        public String logoUrl;
        /**
         * An int, so it reads 0 when never set.
         */
        public int nativeScale;
        /**
         * Entries are WithdrawInfo.ChainDataBean objects; the list is null until set.
         */
        public List<WithdrawInfo.ChainDataBean> chainData;
        /**
         * A plain flag with no logic attached here; it starts false.
         */
        public boolean check;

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

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public int getNativeScale() {
            return nativeScale;
        }

        public void setNativeScale(int nativeScale) {
            this.nativeScale = nativeScale;
        }

        public List<WithdrawInfo.ChainDataBean> getChainData() {
            return chainData;
        }

        public void setChainData(List<WithdrawInfo.ChainDataBean> chainData) {
            this.chainData = chainData;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
