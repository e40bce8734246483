package messaging;

/**
 * The answer to a method call: a value, an error, or "not implemented".
 */
public interface MethodResult {

    void replySuccess(Object result);

    void sendErrorReply(String errorCode, String errorMessage, Object errorDetails);

    /**
     * Tells the caller the method is not implemented here.
     */
    void replyNull();
}
