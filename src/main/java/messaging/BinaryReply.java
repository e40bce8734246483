package messaging;

import java.nio.ByteBuffer;

/**
 * Receives the encoded reply to a channel message; null means no reply.
 */
public interface BinaryReply {

    void reply(ByteBuffer reply);
}
