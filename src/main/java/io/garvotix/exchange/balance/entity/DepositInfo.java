/*
 * Describes how one asset can be deposited: its code, name and notes, plus a list of per-chain
 * entries. Each entry has an address, an optional tag and its type, a minimum size, a confirmation
 * count, tips and two flags. Both classes implement Serializable, and the nested entry type is
 * reused by DepositSyntheticInfo for its backing tokens. Fields are public and mirrored by plain
 * getters and setters.
 */
package io.garvotix.exchange.balance.entity;

import java.io.Serializable;

import java.util.List;

/**
 * Deposit addresses of an asset, one per chain.
 */
public class DepositInfo implements Serializable {
    public String asset;
    public String assetName;
    public String notes;
    /**
     * Has no initializer, so it is null until set and must be checked before use.
     */
    public List<AddressBean> address;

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

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public List<AddressBean> getAddress() {
        return address;
    }

    public void setAddress(List<AddressBean> address) {
        this.address = address;
    }

    public static class AddressBean implements Serializable {
        public String address;
        public String chainName;
        public String chainDisplayName;
        public String depositMinSize;
        /**
         * destTag and tagType are independent strings; nothing here requires a tag when tagType is
         * set.
         */
        public String destTag;
        public String tagType;
        /**
         * Stored and returned by reference by its accessors, so a change made through either alias
         * shows in the other.
         */
        public String[] tips;
        public String spcFlag;
        /**
         * 0 when unset.
         */
        public int numConfirmations;
        /**
         * False by default.
         */
        public boolean greyDepositButton;
        /**
         * A per-entry flag, false by default; nothing here limits how many entries in a list are
         * checked.
         */
        public boolean check;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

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

        public String getDepositMinSize() {
            return depositMinSize;
        }

        public void setDepositMinSize(String depositMinSize) {
            this.depositMinSize = depositMinSize;
        }

        public String getDestTag() {
            return destTag;
        }

        public void setDestTag(String destTag) {
            this.destTag = destTag;
        }

        public String getTagType() {
            return tagType;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }

        public String[] getTips() {
            return tips;
        }

        public void setTips(String[] tips) {
            this.tips = tips;
        }

        public String getSpcFlag() {
            return spcFlag;
        }

        public void setSpcFlag(String spcFlag) {
            this.spcFlag = spcFlag;
        }

        public int getNumConfirmations() {
            return numConfirmations;
        }

        public void setNumConfirmations(int numConfirmations) {
            this.numConfirmations = numConfirmations;
        }

        public boolean isGreyDepositButton() {
            return greyDepositButton;
        }

        public void setGreyDepositButton(boolean greyDepositButton) {
            this.greyDepositButton = greyDepositButton;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
