package popup;

import android.widget.PopupWindow;

/**
 * The popup window that is on screen, so that it can be closed from elsewhere; null when none is.
 */
public final class PopupHolder {

    public static PopupWindow current;

    private PopupHolder() {
    }
}
