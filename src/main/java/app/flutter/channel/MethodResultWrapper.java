package app.flutter.channel;

import android.util.Log;

import java.nio.ByteBuffer;

import app.core.MultiTypeHandler;
import app.messages.AppServices;
import messaging.BinaryReply;

/**
 * Turns the reply to a method call sent to the Dart side into a call on the caller's result: no
 * reply means the method is not implemented there, an error envelope becomes an error reply.
 * The kind names the channel sort; method channels use 1.
 */
public final class MethodResultWrapper implements BinaryReply {
    public final int kind;
    public final AppServices channel;
    public final MultiTypeHandler result;

    public MethodResultWrapper(int kind, AppServices channel, MultiTypeHandler result) {
        this.kind = kind;
        this.channel = channel;
        this.result = result;
    }

    @Override
    public void reply(ByteBuffer reply) {
        if (reply == null) {
            result.replyNull();
            return;
        }
        try {
            result.replySuccess(((CallCodec) channel.hostState).decodeEnvelope(reply));
        } catch (RuntimeException e) {
            Log.e("MethodChannel#" + channel.bridge, "Failed to handle method call result", e);
            result.sendErrorReply("error", e.getMessage(), null);
        }
    }
}
