/*
 * Holds one deposit or withdrawal entry: its ids, asset, chain, amount and commission, status and
 * type, time and confirmation counts. Amounts and status are kept as strings. The destination
 * address is kept as a raw Gson JsonObject. Fields are public with plain accessors.
 */
package io.garvotix.exchange.balance.entity;

import com.google.gson.JsonObject;

/**
 * A deposit or withdrawal record.
 */
public class Transactions {
    public String requestId;
    public String asset;
    public String amount;
    public String commission;
    public String networkTransactionId;
    public String status;
    /**
     * A free-form string; no enum or check limits its values.
     */
    public String transactionType;
    public String blockchain;
    /**
     * 0 when unset; this class does not fix its unit.
     */
    public long time;
    /**
     * numConfirmed and numConfirmations are independent ints, both 0 by default, and nothing keeps
     * the first at or below the second. A caller computing a ratio in int arithmetic, such as 3 of
     * 12, throws ArithmeticException when numConfirmations is 0.
     */
    public int numConfirmed;
    public int numConfirmations;
    /**
     * A Gson tree whose keys are not fixed by this class; JsonObject.get returns null for an
     * absent member, so readers must check before use.
     */
    public JsonObject destAddress;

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

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getNetworkTransactionId() {
        return networkTransactionId;
    }

    public void setNetworkTransactionId(String networkTransactionId) {
        this.networkTransactionId = networkTransactionId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getBlockchain() {
        return blockchain;
    }

    public void setBlockchain(String blockchain) {
        this.blockchain = blockchain;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getNumConfirmed() {
        return numConfirmed;
    }

    public void setNumConfirmed(int numConfirmed) {
        this.numConfirmed = numConfirmed;
    }

    public int getNumConfirmations() {
        return numConfirmations;
    }

    public void setNumConfirmations(int numConfirmations) {
        this.numConfirmations = numConfirmations;
    }

    public JsonObject getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(JsonObject destAddress) {
        this.destAddress = destAddress;
    }
}
