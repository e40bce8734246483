/*
 * Immutable page metadata (page number, page size, next-page flag) plus a replaceable item list,
 * as a generic container for paged results.
 */
package io.garvotix.exchange.base.entity;

import java.util.List;

public final class P2pPage<T> {
    private final boolean hasNextPage;
    private List<? extends T> items;
    private final int page;
    private final int pageSize;

    public P2pPage(int page, int pageSize, boolean hasNextPage, List<? extends T> items) {
        this.page = page;
        this.pageSize = pageSize;
        this.hasNextPage = hasNextPage;
        this.items = items;
    }

    public final boolean getHasNextPage() {
        return this.hasNextPage;
    }

    /**
     * Unchecked cast from the wildcard list; returns the stored list itself, so callers see later
     * setItems replacements only by calling again.
     */
    public final List<T> getItems() {
        return (List<T>) this.items;
    }

    public final int getPage() {
        return this.page;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setItems(List<? extends T> items) {
        this.items = items;
    }

    /**
     * Same value as getHasNextPage.
     */
    public final boolean hasMore() {
        return this.hasNextPage;
    }
}
