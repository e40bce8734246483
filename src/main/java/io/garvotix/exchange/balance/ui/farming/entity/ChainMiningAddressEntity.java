/*
 * Groups one asset code with a list of addresses, one entry per blockchain. The address dialog
 * copies the address text and draws a QR code from it.
 */
package io.garvotix.exchange.balance.ui.farming.entity;

import java.util.List;

/**
 * Deposit addresses of a mining asset.
 */
public class ChainMiningAddressEntity {
    public String asset;
    /**
     * One element per chain. No order or uniqueness is enforced here.
     */
    public List<Address> address;

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public List<Address> getAddress() {
        return address;
    }

    public void setAddress(List<Address> address) {
        this.address = address;
    }

    /**
     * One deposit address on one chain, with its memo when the chain needs one.
     */
    public static class Address {
        /**
         * An empty or null value leaves the dialog's copy button inert and its QR code undrawn.
         */
        public String address;
        public String blockchain;
        public String destTag;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBlockchain() {
            return blockchain;
        }

        public void setBlockchain(String blockchain) {
            this.blockchain = blockchain;
        }

        public String getDestTag() {
            return destTag;
        }

        public void setDestTag(String destTag) {
            this.destTag = destTag;
        }
    }
}
