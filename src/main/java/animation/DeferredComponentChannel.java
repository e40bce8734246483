/*
 * Ties a method channel to a binary messenger and sends encoded calls through it. The messenger
 * constructor builds an AppServices channel with the standard codec, registers an ActivityCallback
 * on this object as its message handler, passes the shared AppServices bridge to throwIfNotNull,
 * and starts with pending null and an empty HashMap; the four-argument constructor stores its
 * arguments as given. invokeMethod reads channel as the messenger, pending as the channel name and
 * handlers as the codec.
 */
package animation;

import app.messages.AppServices;

import embedding.ActivityCallback;

import java.util.HashMap;

import messaging.BinaryMessenger;
import messaging.MessageCodec;
import messaging.MethodCallHandler;
import messaging.MethodResult;
import messaging.MethodResultWrapper;
import messaging.StandardCodec;

public final class DeferredComponentChannel {
    public final Object channel;
    /**
     * The only mutable field; invokeMethod takes its channel name from it.
     */
    public Object pending;
    public final Object handlers;
    public final Object callHandler;

    public DeferredComponentChannel(BinaryMessenger executor) {
        this.callHandler = new ActivityCallback(this, 2);
        this.channel = new AppServices(executor, "flutter/deferredcomponent", StandardCodec.INSTANCE, null);
        ((AppServices) this.channel).registerMessageHandler((MethodCallHandler) this.callHandler);
        android.support.v4.media.CommonHelpers.throwIfNotNull(AppServices.getInstance().bridge);
        this.pending = null;
        this.handlers = new HashMap();
    }

    public DeferredComponentChannel(Object channel, Object pending, Object handlers, AnimatableFloatValue animatableFloatValue) {
        this.channel = channel;
        this.pending = pending;
        this.handlers = handlers;
        this.callHandler = animatableFloatValue;
    }

    // Encodes the message and sends it on the channel named by pending; replies go to result when given
    public void invokeMethod(Object methodCall, MethodResult result) {
        ((BinaryMessenger) channel).send((String) pending, ((MessageCodec) handlers).encodeMessage(methodCall), result == null ? null : new MethodResultWrapper(this, result));
    }
}
