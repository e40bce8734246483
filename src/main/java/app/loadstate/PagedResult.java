/*
 * A LoadResult for one page of a list. refresh and loadMore tell the observer which spinner to
 * stop and whether to replace or append rows. finished is false unless the four-argument
 * constructor sets it.
 */
package app.loadstate;

public final class PagedResult<T> extends LoadResult<T> {
    public final boolean refresh;
    public final boolean loadMore;
    public boolean finished;

    public PagedResult(boolean refresh, boolean loadMore) {
        this.refresh = refresh;
        this.loadMore = loadMore;
    }

    public PagedResult(T data, boolean refresh, boolean loadMore) {
        super(data);
        this.refresh = refresh;
        this.loadMore = loadMore;
    }

    public PagedResult(T data, boolean refresh, boolean loadMore, boolean finished) {
        super(data);
        this.refresh = refresh;
        this.loadMore = loadMore;
        this.finished = finished;
    }

    /**
     * The message comes before the code here, and the order is swapped when passed to LoadResult;
     * the result's status is ERROR.
     */
    public PagedResult(String message, int code, boolean refresh, boolean loadMore) {
        super(code, message);
        this.refresh = refresh;
        this.loadMore = loadMore;
    }

}
