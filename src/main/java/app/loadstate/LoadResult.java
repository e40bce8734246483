/*
 * Adds a typed payload to LoadStatus, and each constructor fixes the status: no arguments give
 * LOADING, data gives SUCCESS, and a code with a message gives ERROR with data left null.
 */
package app.loadstate;

import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus;

import java.util.List;

public class LoadResult<T> extends LoadStatus {
    /**
     * The loaded value, typed as the result is.
     */
    public T data;

    public LoadResult() {
        super();
    }

    public LoadResult(T data) {
        super(DataStatus.SUCCESS);
        this.data = data;
    }

    /**
     * Accepts any status with a raw list that is cast unchecked to T, so T must be a list type for
     * later reads of data to succeed.
     */
    public LoadResult(DataStatus status, List items) {
        super(status);
        this.data = (T) items;
    }

    public LoadResult(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
