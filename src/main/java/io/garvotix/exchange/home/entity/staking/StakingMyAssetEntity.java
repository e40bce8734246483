/*
 * Top-level holder for the staked asset list; its data field stays null until set. Each DataBean
 * groups one base asset with two balance objects of the same shape, one for cash and one for
 * margin. Each balance holds its staking and pending amounts as Strings. The outer class does not
 * implement Serializable but its nested beans do, so a DataBean can be serialized on its own while
 * the wrapper cannot.
 */
package io.garvotix.exchange.home.entity.staking;

import java.io.Serializable;
import java.util.List;

/**
 * The user's staked assets, with what is staked and pending in the cash and margin accounts.
 */
public class StakingMyAssetEntity {
    public List<DataBean> data;

    /**
     * Returns the live list rather than a copy.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public String baseAsset;
        /**
         * cashBalance and marginBalance are null until set, so a caller reading staking or pending
         * must check the holder first.
         */
        public CashBalanceBean cashBalance;
        public MarginBalanceBean marginBalance;
        /** Whether the product can compound its rewards, and whether compounding is on now. */
        public boolean compoundable;
        public boolean isCompound;

        public boolean isCompoundable() {
            return compoundable;
        }

        public void setCompoundable(boolean compoundable) {
            this.compoundable = compoundable;
        }

        public boolean isIsCompound() {
            return isCompound;
        }

        public void setIsCompound(boolean isCompound) {
            this.isCompound = isCompound;
        }

        public String getBaseAsset() {
            return baseAsset;
        }

        public void setBaseAsset(String baseAsset) {
            this.baseAsset = baseAsset;
        }

        public CashBalanceBean getCashBalance() {
            return cashBalance;
        }

        public void setCashBalance(CashBalanceBean cashBalance) {
            this.cashBalance = cashBalance;
        }

        public MarginBalanceBean getMarginBalance() {
            return marginBalance;
        }

        public void setMarginBalance(MarginBalanceBean marginBalance) {
            this.marginBalance = marginBalance;
        }

        /**
         * CashBalanceBean and MarginBalanceBean have the same fields but are separate types, so a
         * value of one can't be assigned where the other is expected.
         */
        public static class CashBalanceBean implements Serializable {
            public String staking;
            public String pending;

            public String getStaking() {
                return staking;
            }

            public void setStaking(String staking) {
                this.staking = staking;
            }

            public String getPending() {
                return pending;
            }

            public void setPending(String pending) {
                this.pending = pending;
            }
        }

        public static class MarginBalanceBean implements Serializable {
            public String staking;
            public String pending;

            public String getStaking() {
                return staking;
            }

            public void setStaking(String staking) {
                this.staking = staking;
            }

            public String getPending() {
                return pending;
            }

            public void setPending(String pending) {
                this.pending = pending;
            }
        }
    }
}
