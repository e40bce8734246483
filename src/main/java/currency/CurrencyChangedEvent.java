package currency;

/**
 * Posted on the EventBus after the user picks another display currency.
 */
public final class CurrencyChangedEvent {
}
