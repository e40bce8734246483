/*
 * Installs itself as the channel's message handler through ActivityCallback, and maps cursor names
 * to system PointerIcons. The map from name to type is a static HashMap built on first use. A name
 * not in the map falls back to 1000.
 */
package io.flutter.plugin.mouse;

import android.view.PointerIcon;

import bridge.LocaleBridge;

import java.util.HashMap;

import messaging.ActivityCallback;

public final class MouseCursorPlugin {
    public final PointerIconView view;
    public final LocaleBridge mouseCursorChannel;

    public static HashMap systemCursorConstants;

    public MouseCursorPlugin(PointerIconView pointerIconProvider, LocaleBridge localeBridge) {
        this.view = pointerIconProvider;
        this.mouseCursorChannel = localeBridge;
        localeBridge.messageHandler = new ActivityCallback(this, 12);
    }

    public static PointerIcon resolveSystemCursor(MouseCursorPlugin plugin, String cursorType) {
        // Created once per process from the first plugin passed in and then shared by all
        // instances; the check is not synchronized.
        if (systemCursorConstants == null) {
            systemCursorConstants = new MouseCursorPlugin$2(plugin);
        }
        return plugin.view.systemIcon((Integer) systemCursorConstants.getOrDefault(cursorType, 1000));
    }
}
