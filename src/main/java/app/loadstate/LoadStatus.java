/*
 * Records the state of one load, fixed when the object is built, along with optional error
 * details. The three predicates compare that state, so observers can branch on loading, success or
 * error.
 */
package app.loadstate;

import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus;

public class LoadStatus {
    public final DataStatus status;
    /**
     * Only the error constructor sets errorCode and errorMessage; every other path leaves them at
     * 0 and null.
     */
    public int errorCode;
    public String errorMessage;

    public LoadStatus() {
        this.status = DataStatus.LOADING;
    }

    /**
     * Any status can be passed here, including ERROR without a code or message.
     */
    public LoadStatus(DataStatus dataStatus) {
        this.status = dataStatus;
    }

    public LoadStatus( int errorCode, String errorMessage) {
        this.status = DataStatus.ERROR;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public final boolean isError() {
        return status == DataStatus.ERROR;
    }

    public final boolean isLoading() {
        return status == DataStatus.LOADING;
    }

    public final boolean isSuccess() {
        return status == DataStatus.SUCCESS;
    }

}
