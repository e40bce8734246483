package messaging;

import java.nio.ByteBuffer;

/**
 * Turns channel messages into bytes and back.
 */
public interface MessageCodec {

    /**
     * A null message encodes to null.
     */
    ByteBuffer encodeMessage(Object message);

    /**
     * A null buffer decodes to null.
     */
    Object decodeMessage(ByteBuffer message);
}
