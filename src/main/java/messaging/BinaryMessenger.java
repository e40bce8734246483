package messaging;

import java.nio.ByteBuffer;

/**
 * Sends encoded messages to the Dart side of the Flutter engine on a named channel.
 */
public interface BinaryMessenger {

    /**
     * callback receives the encoded reply, or null when the Dart side sent none; it may be null
     * when no reply is wanted.
     */
    void send(String channel, ByteBuffer message, BinaryReply callback);
}
