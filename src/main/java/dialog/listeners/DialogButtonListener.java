/*
 * Sends a click on a SampleDialogFragment button to one of the dialog's two optional callbacks,
 * picked by the mode fixed at construction, and then closes the dialog.
 */
package dialog.listeners;

import android.view.View;

import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;

/**
 * Button click listener of {@link SampleDialogFragment}. Mode 0 fires the confirm callback,
 * other modes fire the cancel callback; the dialog is dismissed afterwards.
 */
public final class DialogButtonListener implements View.OnClickListener {
    /**
     * Only 0 selects confirm, so any other value, such as 1 or -1, takes the cancel path.
     */
    public final int mode;

    public final SampleDialogFragment dialog;

    public DialogButtonListener(final SampleDialogFragment dialog, final int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                SampleDialogFragment sampleDialogFragment = dialog;

                // A null callback is skipped, but the dialog is still dismissed.
                if (sampleDialogFragment.confirmListener != null) {
                    sampleDialogFragment.confirmListener.onButtonClick();
                }
                // The callback runs before dismissal.
                sampleDialogFragment.dismiss();
                break;
            }
            default: {
                SampleDialogFragment sampleDialogFragment = dialog;

                if (sampleDialogFragment.cancelListener != null) {
                    sampleDialogFragment.cancelListener.onAction();
                }
                sampleDialogFragment.dismiss();
                break;
            }
        }
    }
}
