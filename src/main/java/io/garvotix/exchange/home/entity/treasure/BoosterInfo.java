/*
 * Plain data holder for a booster offer, with public fields plus getters and setters that only
 * read or assign them. Counts, prices and limits are kept as Strings, so comparing or adding them
 * needs parsing by the caller. The start time is a long and the active flag a boolean; they
 * default to 0 and false when not set.
 */
package io.garvotix.exchange.home.entity.treasure;

/**
 * The booster card on sale: its boost, price, how many are sold in all and per account, and when
 * the sale starts.
 */
public class BoosterInfo {
    public String boosterId;
    public String amount;
    public String cost;
    public String duration;
    public String scale;
    /**
     * maxOverall, maxPerAccount and totalNumber are text, so compare them only after parsing: as
     * strings, "10" sorts before "9".
     */
    public String maxOverall;
    public String maxPerAccount;
    public String totalNumber;
    /**
     * 0 here means it was never assigned, because long fields default to zero.
     */
    public long startTime;
    public boolean active;

    public String getBoosterId() {
        return boosterId;
    }

    public void setBoosterId(String boosterId) {
        this.boosterId = boosterId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getMaxOverall() {
        return maxOverall;
    }

    public void setMaxOverall(String maxOverall) {
        this.maxOverall = maxOverall;
    }

    public String getMaxPerAccount() {
        return maxPerAccount;
    }

    public void setMaxPerAccount(String maxPerAccount) {
        this.maxPerAccount = maxPerAccount;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
