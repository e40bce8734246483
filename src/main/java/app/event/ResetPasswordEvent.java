package app.event;

/**
 * Posted on the EventBus after the login password has been reset.
 */
public final class ResetPasswordEvent {
}
