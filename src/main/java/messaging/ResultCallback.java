package messaging;

import java.nio.ByteBuffer;

import dart.ReplyHandle;

/**
 * Handles an encoded message that arrived from the Dart side; reply is answered exactly once.
 */
public interface ResultCallback {

    void onMessage(ByteBuffer message, ReplyHandle reply);
}
