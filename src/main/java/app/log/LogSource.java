package app.log;

/**
 * Marks a source of events for the card payment event logger.
 */
public interface LogSource {
}
