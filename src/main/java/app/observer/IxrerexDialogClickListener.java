package app.observer;

import android.content.DialogInterface;

import com.ixrerex.defaultui.view.IxrerexDialog;

/**
 * Mode picks the dialog handler: 0 calls a, and any other value calls b, each with the dialog and
 * button index.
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
                IxrerexDialog.a(action, dialogInterface, which);
                return;
            default:
                IxrerexDialog.b(action, dialogInterface, which);
                return;
        }
    }
}
