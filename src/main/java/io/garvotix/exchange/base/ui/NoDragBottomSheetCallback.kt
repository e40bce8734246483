/*
 * Stops the user from dragging a bottom sheet. When a drag begins, the sheet is forced back to the
 * collapsed state, and slide offsets are ignored.
 */
package io.garvotix.exchange.base.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class NoDragBottomSheetCallback(private val fragment: BaseNoDragBottomSheetDialogFragment) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (BottomSheetBehavior.STATE_DRAGGING == newState) fragment.bottomSheetBehavior?.state =
            BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
