package events;

/**
 * Posted on the EventBus after an earn, staking or transfer action succeeds, so that the screens
 * showing earn products and balances reload.
 */
public final class EarnRefreshEvent {
}
