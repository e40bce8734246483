package loader;

/**
 * Builds a Loader; factory is where a loader that delegates to others gets them.
 */
public interface LoaderFactory {
    Loader build(MultiLoaderFactory factory);
}
