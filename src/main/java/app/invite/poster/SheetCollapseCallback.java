/*
 * Bottom-sheet callback that, each time the user starts dragging the invite sheet, sets the
 * fragment's behavior back to collapsed instead of letting the sheet follow the drag. Slide
 * offsets are ignored.
 */
package app.invite.poster;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment;

public final class SheetCollapseCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final InviteBottomDialogFragment fragment;

    public SheetCollapseCallback(InviteBottomDialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        BottomSheetBehavior behavior;
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior = this.fragment.bottomSheetBehavior;
            // The fragment's behavior field may still be unset, and in that case the drag is left
            // alone.
            if (behavior != null) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }
}
