/*
 * Carries one page of transfer history for paged loading, with a flag telling whether a further
 * page exists and one RecordBean per transfer on that page.
 */
package io.garvotix.exchange.balance.ui.transferfund.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of transfers between the user's accounts.
 */
public class TransferFundsRecordEntity {
    public int page;
    public int pageSize;
    /**
     * Tells whether another page can be requested; page and pageSize alone do not show it.
     */
    public boolean hasNext;
    /**
     * Starts as an empty list, so a page built without data reads as having no records rather than
     * null. setData can still store null.
     */
    public List<RecordBean> data = new ArrayList<>();

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public List<RecordBean> getData() {
        return data;
    }

    public void setData(List<RecordBean> data) {
        this.data = data;
    }

    public static class RecordBean {
        public String asset;
        /**
         * The amount is kept as text, so its precision is whatever the source supplied.
         */
        public String amount;
        public String fromAccount;
        public String toAccount;
        public String status;
        /**
         * A raw long; this class fixes neither its unit nor its time zone.
         */
        public long time;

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

        public String getFromAccount() {
            return fromAccount;
        }

        public void setFromAccount(String fromAccount) {
            this.fromAccount = fromAccount;
        }

        public String getToAccount() {
            return toAccount;
        }

        public void setToAccount(String toAccount) {
            this.toAccount = toAccount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
