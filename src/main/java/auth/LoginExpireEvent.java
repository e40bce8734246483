package auth;

/**
 * Posted on the EventBus when the server rejects the session; message is the server's text, or
 * empty when it gave none.
 */
public final class LoginExpireEvent {

    public final String message;

    public LoginExpireEvent(String message) {
        this.message = message;
    }
}
