package events;

/**
 * Marks a sender of analytics events to a collection endpoint.
 */
public interface EventSender {
}
