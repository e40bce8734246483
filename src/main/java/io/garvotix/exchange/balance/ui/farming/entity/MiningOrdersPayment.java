/*
 * Mutable holder for one payment row, listed by PaymentRecordFragment. The paid side goes into the
 * title through a format string, and the received side is shown as the amount.
 */
package io.garvotix.exchange.balance.ui.farming.entity;

/**
 * One payment made toward the electricity bill.
 */
public class MiningOrdersPayment {
    public String orderId;
    public String payingAsset;
    /**
     * Passed with payingAsset as arguments to the payment title format string.
     */
    public String payingQty;
    public String receivingAsset;
    /**
     * Joined with receivingAsset by a space for the row amount, for example "30 USDT".
     */
    public String receivingQty;
    public String status;
    /**
     * Formatted by the payment list as epoch milliseconds to the minute in the device time zone.
     */
    public long createTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayingAsset() {
        return payingAsset;
    }

    public void setPayingAsset(String payingAsset) {
        this.payingAsset = payingAsset;
    }

    public String getPayingQty() {
        return payingQty;
    }

    public void setPayingQty(String payingQty) {
        this.payingQty = payingQty;
    }

    public String getReceivingAsset() {
        return receivingAsset;
    }

    public void setReceivingAsset(String receivingAsset) {
        this.receivingAsset = receivingAsset;
    }

    public String getReceivingQty() {
        return receivingQty;
    }

    public void setReceivingQty(String receivingQty) {
        this.receivingQty = receivingQty;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
