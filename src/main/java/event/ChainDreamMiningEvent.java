package event;

/**
 * Posted on the EventBus when the mining settings or the home configuration change.
 */
public final class ChainDreamMiningEvent {
}
