package event;

/**
 * Posted on the EventBus after the account's settings change (a binding, the security centre,
 * an agreement signed), so that open trading screens refresh.
 */
public final class AccountChangedEvent {
}
