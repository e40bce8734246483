/*
 * Creates an UpdateDialogFragment with its UpdateEntity stored in the arguments bundle under the
 * key "mUpdateEntity".
 */
package update;

import android.os.Bundle;

import io.garvotix.exchange.main.entitiy.UpdateEntity;
import io.garvotix.exchange.main.update.UpdateDialogFragment;

public final class UpdateDialogFactory {
    private UpdateDialogFactory() {
    }

    public static UpdateDialogFragment newInstance(UpdateEntity entity) {
        Bundle args = new Bundle();
        // putSerializable accepts the entity here, so UpdateEntity is Serializable.
        args.putSerializable("mUpdateEntity", entity);
        UpdateDialogFragment dialogFragment = new UpdateDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }
}
