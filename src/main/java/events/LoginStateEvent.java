package events;

/**
 * Posted on the EventBus when the user logs in (true) or out (false).
 */
public final class LoginStateEvent {

    public final boolean loggedIn;

    public LoginStateEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isLogout() {
        return !loggedIn;
    }
}
