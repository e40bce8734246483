package loader;

/**
 * Converts a source value into data of another form.
 */
public interface Converter {
    Object convert(Object source);
}
