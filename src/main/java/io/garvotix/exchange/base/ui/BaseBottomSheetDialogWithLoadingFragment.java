package io.garvotix.exchange.base.ui;

import app.loadstate.LoadResult;

/**
 * A bottom sheet whose request shows the host's progress dialog while it runs and a toast when
 * it fails.
 */
public class BaseBottomSheetDialogWithLoadingFragment extends BaseBottomSheetDialogFragment {

    public final void updateLoading(LoadResult loadResult) {
        updateLoading(loadResult, true);
    }
}
