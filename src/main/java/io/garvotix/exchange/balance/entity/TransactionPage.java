/*
 * Holds one page of Transactions records with a page number, size and more-pages flag, in the same
 * layout as the conversion history page but as an unrelated type.
 */
package io.garvotix.exchange.balance.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of deposit and withdrawal records.
 */
public class TransactionPage {
    public int page;
    public int pageSize;
    public boolean hasNext;
    /**
     * Starts as an empty list, so getData is non-null until setData is given null; setData keeps
     * the reference it receives.
     */
    public List<Transactions> data = new ArrayList<>();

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

    public List<Transactions> getData() {
        return data;
    }

    public void setData(List<Transactions> data) {
        this.data = data;
    }
}
