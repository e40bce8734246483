/*
 * Turns the raw reply to a channel message into one call on the MethodResult: no reply, a decoded
 * value, or an error reply.
 */
package messaging;

import android.util.Log;

import java.nio.ByteBuffer;

import animation.DeferredComponentChannel;

/**
 * Decodes the reply to a message sent by a DeferredComponentChannel and hands it to the result.
 */
public final class MethodResultWrapper implements BinaryReply {

    public final DeferredComponentChannel channel;
    public final MethodResult result;

    public MethodResultWrapper(DeferredComponentChannel channel, MethodResult result) {
        this.channel = channel;
        this.result = result;
    }

    @Override
    public void reply(ByteBuffer reply) {
        // A null buffer means the other side sent no reply, so replyNull is called and nothing is
        // decoded.
        if (reply == null) {
            result.replyNull();
            return;
        }
        try {
            result.replySuccess(((MessageCodec) channel.handlers).decodeMessage(reply));
        } catch (RuntimeException e) {
            Log.e("BasicMessageChannel#" + channel.pending, "Failed to handle message reply", e);
            result.sendErrorReply("error", e.getMessage(), null);
        }
    }
}
