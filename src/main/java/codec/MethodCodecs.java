/*
 * Encodes any message as the UTF-8 bytes of its toString() and decodes bytes back to a String, and
 * null stays null both ways.
 */
package codec;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import messaging.MessageCodec;

/**
 * The codec of the channels whose messages are plain strings, such as "flutter/lifecycle": the
 * UTF-8 bytes of the text.
 */
public final class MethodCodecs implements MessageCodec {

    public static final MethodCodecs INSTANCE = new MethodCodecs();

    private MethodCodecs() {
    }

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = message.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        // Sets the position to zero with the limit at the end, so readers see every written byte.
        buffer.flip();
        return buffer;
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Reads from the current position to the limit, consuming the buffer.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
