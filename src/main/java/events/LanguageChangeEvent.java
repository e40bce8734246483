package events;

/**
 * Posted on the EventBus after the user picks another language, so that open screens rebuild.
 */
public final class LanguageChangeEvent {
}
