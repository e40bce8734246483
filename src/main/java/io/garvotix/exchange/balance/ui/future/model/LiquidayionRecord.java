package io.garvotix.exchange.balance.ui.future.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of asset settlement (liquidation) records of the futures account.
 */
public class LiquidayionRecord {
    public int page;
    public int pageSize;
    public boolean hasNext;
    public List<Liquidayion> data = new ArrayList<>();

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

    public List<Liquidayion> getData() {
        return data;
    }

    public void setData(List<Liquidayion> data) {
        this.data = data;
    }

    /**
     * One settlement: the asset, amount and kind (e.g. CollateralConversion, PositionInjection).
     */
    public static class Liquidayion {
        public String asset;
        public String amount;
        public String status;
        public long time;
        public String txType;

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

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getTxType() {
            return txType;
        }

        public void setTxType(String txType) {
            this.txType = txType;
        }
    }
}
