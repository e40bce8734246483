package channels;

import android.util.Log;

import java.nio.ByteBuffer;

import app.core.MultiTypeHandler;
import dart.ReplyHandle;
import messaging.EnvelopeCodec;
import messaging.MethodCallHandler;
import messaging.ResultCallback;

/**
 * Receives the encoded method calls of one method channel, hands each decoded call to the
 * handler and sends the handler's answer back in the channel's codec.
 */
public final class IncomingCallHandler implements ResultCallback {

    /**
     * The channel the calls arrive on: its name and its codec.
     */
    public static final class Channel {
        public final String name;
        public final EnvelopeCodec codec;

        public Channel(String name, EnvelopeCodec codec) {
            this.name = name;
            this.codec = codec;
        }
    }

    public final Channel channel;
    public final MethodCallHandler handler;

    public IncomingCallHandler(Channel channel, MethodCallHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, ReplyHandle reply) {
        try {
            MultiTypeHandler call = channel.codec.decodeMethodCall(message);
            // The result answers through reply, encoding with this handler's channel codec.
            handler.onMethodCall(call, new MultiTypeHandler(this, reply, 14));
        } catch (RuntimeException e) {
            Log.e("MethodChannel#" + channel.name, "Failed to handle method call", e);
            reply.reply(channel.codec.encodeErrorEnvelope("error", e.getMessage(), Log.getStackTraceString(e)));
        }
    }
}
