/*
 * A Serializable history order record whose every field has a getter and none has a setter. No
 * code in this class assigns them, so each field keeps its default unless it is filled from
 * outside these methods, such as by deserialization.
 */
package io.garvotix.exchange.balance.ui.financial.entity;

import java.io.Serializable;

public class InvestmentHistoryOrderEntity implements Serializable {

    private String status;
    /**
     * date and updateTime are primitive longs, so a missing value reads as 0 rather than null. The
     * reward entity uses boxed Long for the same fields.
     */
    private long date;
    private String expectedDays;
    private String amount;
    private String productName;
    private String productType;
    private String asset;
    private String cost;
    private String baseAsset;
    private String txType;
    private long updateTime;

    public String getStatus() {
        return status;
    }

    public long getDate() {
        return date;
    }

    public String getExpectedDays() {
        return expectedDays;
    }

    public String getAmount() {
        return amount;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getAsset() {
        return asset;
    }

    public String getCost() {
        return cost;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public String getTxType() {
        return txType;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
