package io.flutter.plugin.mouse;

import android.view.PointerIcon;

/**
 * The view that shows the mouse pointer for MouseCursorPlugin: it looks up system pointer icons
 * and shows the chosen one.
 */
public interface PointerIconView {

    /** The system pointer icon of the given type, e.g. PointerIcon.TYPE_ARROW (1000). */
    PointerIcon systemIcon(int type);

    /** Shows the icon as the view's pointer. */
    void showIcon(PointerIcon icon);
}
