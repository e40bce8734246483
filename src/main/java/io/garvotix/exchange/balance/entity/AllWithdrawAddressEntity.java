/*
 * Holds the saved withdrawal addresses of one asset as a tree of nested types. The asset has a
 * list of WalletsBean. Each WalletsBean holds the label, chain name and tag fields and an
 * AddressInfoBean, which holds the blockchain and an AddrDataBean with the address and destination
 * tag. Every accessor only reads or writes a public field.
 */
package io.garvotix.exchange.balance.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved withdrawal addresses of one asset.
 */
public class AllWithdrawAddressEntity {
    public String asset;
    /**
     * Starts as an empty list, so an entity that never had wallets set iterates as empty.
     * setWallets accepts any value, including null, and stores it as is.
     */
    public List<WalletsBean> wallets = new ArrayList<>();

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public List<WalletsBean> getWallets() {
        return wallets;
    }

    public void setWallets(List<WalletsBean> wallets) {
        this.wallets = wallets;
    }

    public static class WalletsBean {
        public String addressId;
        public String asset;
        public String label;
        public String chainName;
        public String tagType;
        public String tagId;
        /**
         * The address string itself sits two levels down, at addressInfo.addrData.address, so a
         * reader has to pass through both nested objects to reach it.
         */
        public AddressInfoBean addressInfo;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getAsset() {
            return asset;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getChainName() {
            return chainName;
        }

        public void setChainName(String chainName) {
            this.chainName = chainName;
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

        public AddressInfoBean getAddressInfo() {
            return addressInfo;
        }

        public void setAddressInfo(AddressInfoBean addressInfo) {
            this.addressInfo = addressInfo;
        }
    }

    public static class AddressInfoBean {
        public AddrDataBean addrData;
        public String blockchain;

        public AddrDataBean getAddrData() {
            return addrData;
        }

        public void setAddrData(AddrDataBean addrData) {
            this.addrData = addrData;
        }

        public String getBlockchain() {
            return blockchain;
        }

        public void setBlockchain(String blockchain) {
            this.blockchain = blockchain;
        }
    }

    /**
     * Holds the address, plus destTag for chains that use one; destTag is kept apart from
     * WalletsBean.tagId.
     */
    public static class AddrDataBean {
        public String address;
        public String destTag;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDestTag() {
            return destTag;
        }

        public void setDestTag(String destTag) {
            this.destTag = destTag;
        }
    }
}
