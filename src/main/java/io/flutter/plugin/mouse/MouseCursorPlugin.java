package io.flutter.plugin.mouse;

import android.view.PointerIcon;

import bridge.LocaleBridge;

import java.util.HashMap;

import messaging.ActivityCallback;

public final class MouseCursorPlugin {
    public final PointerIconView a;
    public final LocaleBridge b;

    public static HashMap c;

    public MouseCursorPlugin(PointerIconView pointerIconProvider, LocaleBridge localeBridge) {
        this.a = pointerIconProvider;
        this.b = localeBridge;
        localeBridge.messageHandler = new ActivityCallback(this, 12);
    }

    /**
     * Builds the shared name map on the first call, and cursor names not in the map fall back to
     * 1000.
     */
    public static PointerIcon a(MouseCursorPlugin plugin, String cursorType) {
        if (c == null) {
            c = new MouseCursorPlugin$2(plugin);
        }
        return plugin.a.systemIcon((Integer) c.getOrDefault(cursorType, 1000));
    }
}
