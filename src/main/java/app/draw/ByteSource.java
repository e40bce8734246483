package app.draw;

/**
 * Marks a source of bytes that a byte slice can wrap instead of an array.
 */
public interface ByteSource {
}
