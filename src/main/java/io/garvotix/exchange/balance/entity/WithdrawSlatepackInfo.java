/*
 * Carries one withdrawal's slatepack as plain data: request id, asset, amount, status and the
 * slatepack text, all strings in public fields that the getters and setters read and write with no
 * checks or conversion.
 */
package io.garvotix.exchange.balance.entity;

/**
 * The slatepack of a withdrawal that is exchanged with the receiving wallet.
 */
public class WithdrawSlatepackInfo {
    public String requestId;
    public String asset;
    /**
     * Kept as text, so the amount is neither parsed nor rounded here; any field left unset stays
     * null.
     */
    public String amount;
    public String status;
    public String slatepack;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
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

    public String getSlatepack() {
        return slatepack;
    }

    public void setSlatepack(String slatepack) {
        this.slatepack = slatepack;
    }
}
