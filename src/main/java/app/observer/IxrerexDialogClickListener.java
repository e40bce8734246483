package app.observer;

import android.content.DialogInterface;

import com.ixrerex.defaultui.view.IxrerexDialog;

/**
 * Mode picks the dialog handler: 0 calls onPositiveClick, and any other value calls
 * onNegativeClick, each with the dialog and button index.
 */
public final class IxrerexDialogClickListener implements DialogInterface.OnClickListener {
    public final IxrerexDialog.DialogAction action;
    public final int mode;

    public IxrerexDialogClickListener(IxrerexDialog.DialogAction action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int id = this.mode;
        IxrerexDialog.DialogAction action = this.action;
        switch (id) {
            case 0:
                IxrerexDialog.onPositiveClick(action, dialogInterface, which);
                return;
            default:
                IxrerexDialog.onNegativeClick(action, dialogInterface, which);
                return;
        }
    }
}
