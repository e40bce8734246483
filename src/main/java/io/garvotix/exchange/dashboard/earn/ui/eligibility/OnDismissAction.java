/*
 * Reacts to a PopupWindow being dismissed in a way chosen by the actionId given at construction.
 * Any nonzero id clears PopupHolder.current. Id 0 reads SelectAnAssetActivity.flags and returns
 * without touching PopupHolder.
 */
package io.garvotix.exchange.dashboard.earn.ui.eligibility;

import android.widget.PopupWindow;

import popup.PopupHolder;

public final class OnDismissAction implements PopupWindow.OnDismissListener {
    public final int actionId;

    public OnDismissAction(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void onDismiss() {
        switch (this.actionId) {
            case 0:
                int dispatch = SelectAnAssetActivity.flags;
                return;
            default:
                // Drops the reference to the dismissed popup.
                PopupHolder.current = null;
                return;
        }
    }
}
