package io.garvotix.exchange.base.entity;

import java.io.Serializable;

/**
 * The envelope of the investment and mining lists: a BaseHttpResult whose list data comes with the
 * server's paging block.
 */
public class InvestmentHttpResult<T> extends BaseHttpResult<T> {

    private Pagination pagination;

    /**
     * Never null: a response without a paging block reads as the first page with nothing after it.
     */
    public Pagination getPagination() {
        return pagination == null ? new Pagination() : pagination;
    }

    public static class Pagination implements Serializable {
        private int page = 1;
        private int pageSize;
        private boolean hasNext;

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public boolean isHasNext() {
            return hasNext;
        }
    }
}
