package app.flutter.embedding;

import android.util.Log;

import java.util.Map;

import app.messages.AppServices;
import messaging.MessageReply;

/**
 * Receives the messages the Dart side sends on the accessibility channel of an engine. Each one
 * is a map with a "type"; the engine runs here without a screen reader, so a message is logged and
 * answered with no result. The kind names the channel; the accessibility channel uses 1.
 */
public final class ActivityCallback implements dart.ActivityCallback {
    public final AppServices owner;
    public final int kind;

    public ActivityCallback(AppServices owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Object message, MessageReply reply) {
        Object type = message instanceof Map ? ((Map) message).get("type") : null;
        Log.d("AccessibilityChannel", "Received " + type + " message.");
        reply.reply(null);
    }
}
