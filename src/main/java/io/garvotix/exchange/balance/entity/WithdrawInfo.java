/*
 * Holds the withdrawal terms of one asset: a scale, several balance and limit amounts as doubles,
 * a BTC price as a string, and per-chain entries. Each chain entry gives a fee, a minimum size,
 * address and tag patterns, two flags, and optional OneID and SpaceID info. Only ChainDataBean
 * implements Serializable, together with both info types it holds, so a chain entry can be
 * serialized on its own while the outer object cannot. Fields are public with plain accessors.
 */
package io.garvotix.exchange.balance.entity;

import java.io.Serializable;

import java.util.List;

/**
 * Withdrawal terms of an asset: balance, daily limit and one entry per chain.
 */
public class WithdrawInfo {
    public String asset;
    public String assetName;
    /**
     * 0 when unset; no method here rounds any amount to this scale.
     */
    public int nativeScale;
    /**
     * These amounts are doubles, unlike the string amounts elsewhere in this package. Binary
     * floating point holds most decimal fractions inexactly, so 0.1 + 0.2 gives
     * 0.30000000000000004, and comparisons near a limit need care.
     */
    public double availableAmount;
    public double totalAmount;
    public double inOrderAmount;
    public double cumulatedAmount;
    /**
     * No method here derives anything from this field and cumulatedAmount; any remaining figure is
     * computed by callers.
     */
    public double totalLimitAmount;
    /**
     * A string, unlike the double amounts above, so it needs parsing before arithmetic.
     */
    public String btcPrice;
    /**
     * Null until set.
     */
    public List<ChainDataBean> chainData;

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

    public int getNativeScale() {
        return nativeScale;
    }

    public void setNativeScale(int nativeScale) {
        this.nativeScale = nativeScale;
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

    public String getBtcPrice() {
        return btcPrice;
    }

    public void setBtcPrice(String btcPrice) {
        this.btcPrice = btcPrice;
    }

    public List<ChainDataBean> getChainData() {
        return chainData;
    }

    public void setChainData(List<ChainDataBean> chainData) {
        this.chainData = chainData;
    }

    /**
     * One chain's withdrawal terms: fee and minimum size as strings, address and tag patterns, a
     * greyed-button flag, a check flag, and optional name-service info.
     */
    public static class ChainDataBean implements Serializable {
        public String chainName;
        public String chainDisplayName;
        public String fee;
        public String minWithdrawSize;
        /**
         * regex and tagRegex are raw pattern strings; nothing here compiles or applies them.
         */
        public String regex;
        public String tagType;
        public String tagId;
        public String tagRegex;
        /**
         * False by default.
         */
        public boolean greyWithdrawButton;
        /**
         * False by default; nothing here keeps only one chain checked.
         */
        public boolean check;
        /**
         * oneIdInfo and spaceIdInfo are null unless set. Both types implement Serializable, so
         * serializing a ChainDataBean does not fail on them.
         */
        public OneIDSupportInfo oneIdInfo;
        public SpaceIDSupportInfo spaceIdInfo;

        public String getChainName() {
            return chainName;
        }

        public void setChainName(String chainName) {
            this.chainName = chainName;
        }

        public String getChainDisplayName() {
            return chainDisplayName;
        }

        public void setChainDisplayName(String chainDisplayName) {
            this.chainDisplayName = chainDisplayName;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getMinWithdrawSize() {
            return minWithdrawSize;
        }

        public void setMinWithdrawSize(String minWithdrawSize) {
            this.minWithdrawSize = minWithdrawSize;
        }

        public String getRegex() {
            return regex;
        }

        public void setRegex(String regex) {
            this.regex = regex;
        }

        public String getTagType() {
            return tagType;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getTagRegex() {
            return tagRegex;
        }

        public void setTagRegex(String tagRegex) {
            this.tagRegex = tagRegex;
        }

        public boolean isGreyWithdrawButton() {
            return greyWithdrawButton;
        }

        public void setGreyWithdrawButton(boolean greyWithdrawButton) {
            this.greyWithdrawButton = greyWithdrawButton;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public OneIDSupportInfo getOneIdInfo() {
            return oneIdInfo;
        }

        public void setOneIdInfo(OneIDSupportInfo oneIdInfo) {
            this.oneIdInfo = oneIdInfo;
        }

        public SpaceIDSupportInfo getSpaceIdInfo() {
            // Returns the stored object; its getRegexv2 falls back to regex when regexv2 is null
            // or empty.
            return spaceIdInfo;
        }

        public void setSpaceIdInfo(SpaceIDSupportInfo spaceIdInfo) {
            this.spaceIdInfo = spaceIdInfo;
        }
    }
}
