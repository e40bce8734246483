package io.garvotix.exchange.base.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One numbered page of a list. Pages count from 1.
 */
public class TPage<T> implements Serializable {

    private int page;

    private int pageSize;

    private boolean hasNext;

    private List<T> data;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Never null: a page without data reads as an empty list.
     */
    public List<T> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public boolean hasMore() {
        return hasNext;
    }
}
