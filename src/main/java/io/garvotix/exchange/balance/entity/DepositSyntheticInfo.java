/*
 * Models a synthetic asset as a list of backing tokens. Each token has its own code, name, logo
 * and per-chain address list, built from DepositInfo.AddressBean. Both levels implement
 * Serializable, and all fields are public with matching accessors.
 */
package io.garvotix.exchange.balance.entity;

import java.io.Serializable;

import java.util.List;

/**
 * Deposit addresses of a synthetic asset, grouped by the token that backs it.
 */
public class DepositSyntheticInfo implements Serializable {
    public String asset;
    public String assetName;
    /**
     * Null until set.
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

    public List<UnderlyingToken> getUnderlyingToken() {
        return underlyingToken;
    }

    public void setUnderlyingToken(List<UnderlyingToken> underlyingToken) {
        this.underlyingToken = underlyingToken;
    }

    public static class UnderlyingToken implements Serializable {
        public String asset;
        public String assetName;
        public String logoUrl;
        /**
         * Reuses DepositInfo.AddressBean, so any change to that class also changes this shape,
         * including what Java serialization writes for it.
         */
        public List<DepositInfo.AddressBean> address;
        /**
         * False by default; nothing here keeps only one token checked.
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

        public List<DepositInfo.AddressBean> getAddress() {
            return address;
        }

        public void setAddress(List<DepositInfo.AddressBean> address) {
            this.address = address;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
