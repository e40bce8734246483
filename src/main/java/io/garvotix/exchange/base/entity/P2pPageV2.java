/*
 * Same shape as P2pPage, but the item list is held as data: fixed page number, page size and
 * next-page flag, with a list that can be replaced.
 */
package io.garvotix.exchange.base.entity;

import java.util.List;

public final class P2pPageV2<T> {
    private List<? extends T> data;
    private final boolean hasNextPage;
    private final int page;
    private final int pageSize;

    public P2pPageV2(int page, int pageSize, boolean hasNextPage, List<? extends T> data) {
        this.page = page;
        this.pageSize = pageSize;
        this.hasNextPage = hasNextPage;
        this.data = data;
    }

    public final List<T> getData() {
        // Unchecked cast from List<? extends T>; the stored list is returned as is.
        return (List<T>) this.data;
    }

    public final boolean getHasNextPage() {
        return this.hasNextPage;
    }

    public final int getPage() {
        return this.page;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setData(List<? extends T> data) {
        this.data = data;
    }

    /**
     * Equivalent to getHasNextPage.
     */
    public final boolean hasMore() {
        return this.hasNextPage;
    }
}
