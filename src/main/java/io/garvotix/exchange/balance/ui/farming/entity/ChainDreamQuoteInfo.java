/*
 * Mutable Serializable holder for one payment quote, so it can travel as an Intent extra such as
 * the success screen's "data". All amounts and limits are strings, so nothing is rounded or
 * reparsed in transit. The fields are public, and the getters and setters add no checks. With no
 * declared serialVersionUID the JVM derives one from the class shape, so adding or removing fields
 * changes it.
 */
package io.garvotix.exchange.balance.ui.farming.entity;

import java.io.Serializable;

/**
 * A quote for paying the mining electricity bill: what is paid in which asset, what the bill
 * receives, the payer's available balance and the allowed range. Posted back unchanged to pay.
 */
public class ChainDreamQuoteInfo implements Serializable {
    public String quoteId;
    public String payingAsset;
    /**
     * Shown by the success screen after a space and before payingAsset, for example "0.5 BTC".
     */
    public String payingQty;
    public String receivingAsset;
    /**
     * Shown as the received side on the success screen, in the same "quantity asset" form.
     */
    public String receivingQty;
    /**
     * Kept as text, like min and max; nothing here checks payingQty against these limits.
     */
    public String available;
    public String min;
    public String max;
    public long expireTime;

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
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

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
