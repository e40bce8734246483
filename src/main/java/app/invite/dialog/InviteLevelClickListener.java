/*
 * Click listener that holds a dialog fragment and a mode. Both the 0 case and the default dismiss
 * the fragment, so the mode does not change the outcome.
 */
package app.invite.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import io.garvotix.exchange.account.ui.invite.dialog.InviteLevelDialogFragment;

public final class InviteLevelClickListener implements View.OnClickListener {
    public final InviteLevelDialogFragment fragment;
    public final int mode;

    public InviteLevelClickListener(InviteLevelDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.mode;
        // The fragment is held as a DialogFragment here because only dismiss is needed.
        DialogFragment dialogFragment = this.fragment;
        switch (id) {
            case 0:
                int i = InviteLevelDialogFragment.DEFAULT_CODE;
                dialogFragment.dismiss();
                return;
            default:
                int i2 = InviteLevelDialogFragment.DEFAULT_CODE;
                dialogFragment.dismiss();
                return;
        }
    }
}
