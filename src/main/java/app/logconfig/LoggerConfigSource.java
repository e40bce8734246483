package app.logconfig;

/**
 * Marks a configuration that the card payment event logger is set up with.
 */
public interface LoggerConfigSource {
}
