package dart;

import messaging.BinaryReply;

/**
 * The reply handle that comes with a message from the Dart side; answering it sends the encoded
 * reply back.
 */
public interface ReplyHandle extends BinaryReply {
}
