package io.garvotix.exchange.base.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A slice of a list fetched by the id of the last item seen (maxId) and a count, not by page
 * number.
 */
public class LPage<T> implements Serializable {

    private List<T> list;

    /**
     * May be null when the server sends no items.
     */
    public List<T> getList() {
        return list;
    }
}
