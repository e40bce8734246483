/*
 * Holds one dated record of consumption, release and total circulation figures as strings,
 * inheriting from BaseMiningEntity.
 */
package io.garvotix.exchange.home.entity;

import io.garvotix.exchange.home.entity.mininghistory.BaseMiningEntity;

public class ExpensesRecord extends BaseMiningEntity {
    /**
     * The fields are public and also have getters and setters, so code may read or set them either
     * way with the same effect; the class is not Parcelable.
     */
    public String consumption;
    public long date;
    public String release;
    public String totalCirculation;

    public String getConsumption() {
        return consumption;
    }

    public long getDate() {
        return date;
    }

    public String getRelease() {
        return release;
    }

    public String getTotalCirculation() {
        return totalCirculation;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public void setTotalCirculation(String totalCirculation) {
        this.totalCirculation = totalCirculation;
    }
}
