/*
 * Carries the fields of a request body for adding or removing a saved withdrawal address. These
 * are the address and its id, asset codes, label, chain, a nested wallet with address data, and
 * two verification strings. Every field is optional as far as Java is concerned; which ones a
 * given request fills is not enforced here.
 */
package io.garvotix.exchange.balance.entity;

import java.util.Map;

/**
 * Body of the add or delete withdrawal address request.
 */
public class EditWithdrawEntity {
    public String address;
    /**
     * Kept apart from address; nothing checks that both refer to the same saved entry.
     */
    public String addressId;
    /**
     * assetCode and asset are separate fields; setting one does not fill the other.
     */
    public String assetCode;
    public String label;
    /**
     * blockchain and label also appear inside WalletBean, and the outer and inner copies are not
     * kept in step.
     */
    public String blockchain;
    public WalletBean wallet;
    public String asset;
    public String verifiedBy;
    /**
     * Stored exactly as set; this class performs no encryption or encoding.
     */
    public String encryptedCode;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAssetCode() {
        return assetCode;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBlockchain() {
        return blockchain;
    }

    public void setBlockchain(String blockchain) {
        this.blockchain = blockchain;
    }

    public WalletBean getWallet() {
        return wallet;
    }

    public void setWallet(WalletBean wallet) {
        this.wallet = wallet;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getVerifiedBy() {
        return verifiedBy;
    }

    public void setVerifiedBy(String verifiedBy) {
        this.verifiedBy = verifiedBy;
    }

    public String getEncryptedCode() {
        return encryptedCode;
    }

    public void setEncryptedCode(String encryptedCode) {
        this.encryptedCode = encryptedCode;
    }

    public static class WalletBean {
        /**
         * Stored by reference, so later edits to the map passed to setAddrData show here too.
         */
        public Map<String, String> addrData;
        public String blockchain;
        public String label;

        public Map<String, String> getAddrData() {
            return addrData;
        }

        public void setAddrData(Map<String, String> addrData) {
            this.addrData = addrData;
        }

        public String getBlockchain() {
            return blockchain;
        }

        public void setBlockchain(String blockchain) {
            this.blockchain = blockchain;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
