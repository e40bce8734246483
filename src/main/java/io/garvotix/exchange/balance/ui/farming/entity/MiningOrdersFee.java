/*
 * Mutable holder for one bill row. It is listed by ElectricityBillRecordFragment, which turns the
 * period bounds into a day-range title and shows amount, asset, status and creation time.
 */
package io.garvotix.exchange.balance.ui.farming.entity;

/**
 * One monthly electricity bill of the mining account.
 */
public class MiningOrdersFee {
    public String orderId;
    public String asset;
    public String amount;
    /**
     * Displayed verbatim as the row's status text, with no mapping.
     */
    public String status;
    /**
     * Read by the bill list as milliseconds since the epoch; startTime and endTime are formatted
     * as days, createTime to the minute.
     */
    public long startTime;
    public long endTime;
    public long createTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
