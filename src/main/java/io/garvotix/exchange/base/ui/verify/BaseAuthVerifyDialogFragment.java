package io.garvotix.exchange.base.ui.verify;

import androidx.lifecycle.ViewModelStoreOwner;

import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;

/**
 * Base of the code verification sheets. Their send-code countdowns live in a view model of the
 * host activity, so a countdown keeps running when the sheet is closed and opened again.
 */
public class BaseAuthVerifyDialogFragment extends BaseNoDragBottomSheetDialogFragment {

    /**
     * The owner of the shared countdown view models: the host activity, or this sheet while it
     * has none.
     */
    public ViewModelStoreOwner getSharedViewModelOwner() {
        if (getActivity() != null) {
            return getActivity();
        }
        return this;
    }
}
