/*
 * One listener class serves both the opening and the closing control of a popup window, told apart
 * by the kind set at construction.
 */
package io.garvotix.exchange.balance.ui.wallet.withdraw;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows the popup below the clicked view for kind 0 and dismisses it otherwise.
 */
public final class PopupClickListener implements View.OnClickListener {
    public final int kind;
    public final PopupWindow popupWindow;

    public PopupClickListener(PopupWindow popupWindow, int kind) {
        this.kind = kind;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The offset is 0 pixels across and 10 pixels down from the anchor's bottom-left
                // corner.
                this.popupWindow.showAsDropDown(view, 0, 10);
                return;
            default:
                this.popupWindow.dismiss();
                return;
        }
    }
}
