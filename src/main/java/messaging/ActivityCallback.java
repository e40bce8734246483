package messaging;

import android.view.PointerIcon;

import app.core.MultiTypeHandler;
import io.flutter.plugin.mouse.MouseCursorPlugin;

/**
 * The method handler of the mouse cursor channel (kind 12): "activateSystemCursor" shows the
 * system pointer named by the "kind" argument; other methods are not implemented.
 */
public final class ActivityCallback implements MethodCallHandler {

    public final MouseCursorPlugin plugin;
    public final int kind;

    public ActivityCallback(MouseCursorPlugin plugin, int kind) {
        this.plugin = plugin;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MultiTypeHandler call, MultiTypeHandler result) {
        if (!"activateSystemCursor".equals(call.primary)) {
            result.replyNull();
            return;
        }
        try {
            String cursorKind = (String) call.getValue("kind");
            PointerIcon icon = MouseCursorPlugin.resolveSystemCursor(plugin, cursorKind);
            plugin.view.showIcon(icon);
            result.replySuccess(true);
        } catch (Exception e) {
            result.sendErrorReply("error", "Error when setting cursors: " + e.getMessage(), null);
        }
    }
}
