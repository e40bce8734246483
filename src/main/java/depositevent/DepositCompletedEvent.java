package depositevent;

/**
 * Posted on the EventBus after a deposit into an earn product completed.
 */
public final class DepositCompletedEvent {
}
