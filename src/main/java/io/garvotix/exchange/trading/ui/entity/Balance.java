package io.garvotix.exchange.trading.ui.entity;

import java.io.Serializable;

/**
 * Spot balance of one asset: the total and the part not locked in orders, as decimal strings.
 */
public class Balance implements Serializable {
    public String asset;
    public String totalBalance;
    public String availableBalance;

    public String getAsset() {
        return asset;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }
}
