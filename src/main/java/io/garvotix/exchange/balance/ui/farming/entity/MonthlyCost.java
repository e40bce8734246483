/*
 * Serializable holder for the current bill as delivered through feeCurrentResult. The amount is
 * text, the month is a string label and dueTime is a plain long.
 */
package io.garvotix.exchange.balance.ui.farming.entity;

import java.io.Serializable;

/**
 * The electricity bill currently due: amount and asset, for the month it covers.
 */
public class MonthlyCost implements Serializable {
    public String amount;
    public String asset;
    public String month;
    /**
     * Stored as received; nothing here converts or checks it against month.
     */
    public long dueTime;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public long getDueTime() {
        return dueTime;
    }

    public void setDueTime(long dueTime) {
        this.dueTime = dueTime;
    }
}
