package loader;

/**
 * Turns a model into the data it stands for.
 */
public interface Loader {
    Object load(Object model);
}
