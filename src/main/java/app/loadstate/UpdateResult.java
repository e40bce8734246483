/*
 * A LoadResult that carries an UpdateEntity and a fixed forceUpdate flag. The one-argument
 * constructor leaves the status LOADING with no entity; the others mark success or error.
 */
package app.loadstate;

import io.garvotix.exchange.main.entitiy.UpdateEntity;

public final class UpdateResult extends LoadResult<UpdateEntity> {
    public final boolean forceUpdate;

    public UpdateResult(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public UpdateResult(UpdateEntity data,boolean forceUpdate) {
        super(data);
        this.forceUpdate = forceUpdate;
    }

    public UpdateResult(int errorCode, String message, boolean forceUpdate) {
        super(errorCode, message);
        this.forceUpdate = forceUpdate;
    }
}
