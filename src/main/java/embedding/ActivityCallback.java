package embedding;

import animation.DeferredComponentChannel;
import app.core.MultiTypeHandler;
import messaging.MethodCallHandler;

/**
 * The method handler of the deferred components channel (kind 2). The app ships no deferred
 * components, so every request is answered as not implemented.
 */
public final class ActivityCallback implements MethodCallHandler {

    public final DeferredComponentChannel channel;
    public final int kind;

    public ActivityCallback(DeferredComponentChannel channel, int kind) {
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MultiTypeHandler call, MultiTypeHandler result) {
        result.replyNull();
    }
}
