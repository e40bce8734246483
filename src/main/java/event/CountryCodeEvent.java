package event;

/**
 * Posted on the EventBus after the user picks another country, so that the phone login screens
 * read the dial code again.
 */
public final class CountryCodeEvent {
}
