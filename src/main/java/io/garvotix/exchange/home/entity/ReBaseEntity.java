/*
 * Holds one dated record of a btmxPaid amount and a commission received in USDT, inheriting from
 * BaseMiningEntity. Unlike BonusHistory and ExpensesRecord, its fields are private, so reads and
 * writes go only through the getters and setters.
 */
package io.garvotix.exchange.home.entity;

import io.garvotix.exchange.home.entity.mininghistory.BaseMiningEntity;

public class ReBaseEntity extends BaseMiningEntity {
    private String btmxPaid;
    private String commissionReceivedInUsdt;
    private long date;

    public String getBtmxPaid() {
        return btmxPaid;
    }

    public String getCommissionReceivedInUsdt() {
        return commissionReceivedInUsdt;
    }

    public long getDate() {
        return date;
    }

    public void setBtmxPaid(String btmxPaid) {
        this.btmxPaid = btmxPaid;
    }

    public void setCommissionReceivedInUsdt(String commissionReceivedInUsdt) {
        this.commissionReceivedInUsdt = commissionReceivedInUsdt;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
