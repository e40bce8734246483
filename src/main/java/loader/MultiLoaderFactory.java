package loader;

/**
 * The source handed to every LoaderFactory.build call, standing for all the registered
 * factories.
 */
public interface MultiLoaderFactory {
}
