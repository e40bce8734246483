/*
 * Dismiss listener that keeps its popup and a type code: BasePopup's ViewGroup constructor passes
 * 1 and its selector constructor passes 0. onDismiss branches on that code.
 */
package app.popup;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int type;
    public final BasePopup popup;

    public PopupDismissListener(BasePopup basePopup, int type) {
        this.type = type;
        this.popup = basePopup;
    }

    /** Neither popup variant reacts to being dismissed. */
    @Override
    public final void onDismiss() {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }
}
