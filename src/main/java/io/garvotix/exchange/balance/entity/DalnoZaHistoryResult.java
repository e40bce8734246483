/*
 * Holds one page of a paged history: the page number and size, a more-pages flag, and the rows.
 * Each row carries a request's totals and a list of per-asset lines. Fields are public and are
 * also reached through getters and setters, so both routes read and write the same state. Nothing
 * here validates, copies or derives any value.
 */
package io.garvotix.exchange.balance.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of small-balance conversions. Each conversion's per-asset detail is fetched when its
 * row is opened.
 */
public class DalnoZaHistoryResult {
    /**
     * An int that is 0 until set; nothing here checks it against pageSize or hasNext.
     */
    public int page;
    public int pageSize;
    /**
     * False by default, so a page built without setting it reads as having no further pages.
     */
    public boolean hasNext;
    /**
     * Starts as an empty list, so getData returns non-null unless setData is given null. setData
     * keeps the caller's list reference rather than copying its items.
     */
    public List<DataBean> data = new ArrayList<>();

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public String requestId;
        /**
         * A long that is 0 when unset; this class does not fix its unit.
         */
        public long time;
        public String status;
        public String platformToken;
        /**
         * Amounts and fees are strings kept exactly as given. Any arithmetic needs parsing by the
         * caller, which must handle a null or malformed value.
         */
        public String platformTokenAmount;
        public String fee;
        /**
         * Unlike data on the page, this list has no initializer and stays null until set, so
         * callers must check for null before iterating it.
         */
        public List<SmallAssetHistory> smallAsset;
        /**
         * False by default; only its own getter and setter touch it.
         */
        public boolean expansion;

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPlatformToken() {
            return platformToken;
        }

        public void setPlatformToken(String platformToken) {
            this.platformToken = platformToken;
        }

        public String getPlatformTokenAmount() {
            return platformTokenAmount;
        }

        public void setPlatformTokenAmount(String platformTokenAmount) {
            this.platformTokenAmount = platformTokenAmount;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public List<SmallAssetHistory> getSmallAsset() {
            return smallAsset;
        }

        public void setSmallAsset(List<SmallAssetHistory> smallAsset) {
            this.smallAsset = smallAsset;
        }

        public boolean isExpansion() {
            return expansion;
        }

        public void setExpansion(boolean expansion) {
            this.expansion = expansion;
        }
    }

    /**
     * One per-asset line of a row, with its own amount, platform-token amount, fee and status, all
     * as unparsed strings.
     */
    public static class SmallAssetHistory {
        public String assetCode;
        public String amount;
        public String platformTokenAmount;
        public String fee;
        public String status;

        public String getAssetCode() {
            return assetCode;
        }

        public void setAssetCode(String assetCode) {
            this.assetCode = assetCode;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPlatformTokenAmount() {
            return platformTokenAmount;
        }

        public void setPlatformTokenAmount(String platformTokenAmount) {
            this.platformTokenAmount = platformTokenAmount;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
