package io.garvotix.exchange.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of items with the server's flag for whether another page follows.
 */
public class DPage<T> implements Serializable {

    private int page;

    private int pageSize;

    private boolean hasNext;

    private List<T> items;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<T> getItems() {
        return items;
    }

    public boolean hasNext() {
        return hasNext;
    }
}
