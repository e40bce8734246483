/*
 * Holds six integer booster figures (id, cost, fold, per-account maximum, total left, usage) as a
 * Serializable value. Callers can only read them, since every field is private with a getter and
 * no setter.
 */
package io.garvotix.exchange.home.entity.airdrop;

import java.io.Serializable;

public class BoostInfo implements Serializable {
    private int boosterId;

    private int cost;

    private int fold;

    private int maxPerAccount;

    private int numTotalLeft;

    private int numUsage;

    public int getBoosterId() {
        return boosterId;
    }

    public int getCost() {
        return cost;
    }

    public int getFold() {
        return fold;
    }

    public int getMaxPerAccount() {
        return maxPerAccount;
    }

    public int getNumTotalLeft() {
        return numTotalLeft;
    }

    public int getNumUsage() {
        return numUsage;
    }
}
