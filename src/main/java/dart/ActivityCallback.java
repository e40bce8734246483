package dart;

import messaging.MessageReply;

/**
 * Handles a decoded message that arrived on a message channel; reply is answered exactly once.
 */
public interface ActivityCallback {

    void handleMessage(Object message, MessageReply reply);
}
