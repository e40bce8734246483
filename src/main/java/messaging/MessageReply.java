package messaging;

/**
 * Receives the decoded reply to a message sent on a message channel; null means no reply.
 */
public interface MessageReply {

    void reply(Object reply);
}
