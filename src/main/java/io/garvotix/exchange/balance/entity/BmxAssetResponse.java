/*
 * Holds one asset's code and a BmxCash with its amounts and balances as strings; boosterCount is
 * the only int and reads 0 until set.
 */
package io.garvotix.exchange.balance.entity;

/**
 * The platform token balance with its locked and boosted parts.
 */
public class BmxAssetResponse {
    public String asset;
    public BmxCash cash;

    public static class BmxCash {
        public String totalAmount;
        public String availableAmount;
        public String availableBalance;
        public String totalBalance;
        public String inOrderAmount;
        public String deposit;
        public String boosted;
        public String redeemInProgress;
        public String pendingRelease;
        public int boosterCount;
    }
}
