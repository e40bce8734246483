package app.wallet.callback;

/**
 * Posted on the EventBus after a withdrawal address was added or removed, so address lists load
 * again.
 */
public final class AssetsChangedEvent {
}
