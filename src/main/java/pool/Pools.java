package pool;

/**
 * Builds FactoryPools.
 */
public final class Pools {

    private Pools() {
    }

    /**
     * A thread-safe pool of up to size idle objects that makes new ones with factory and returns
     * them unchanged.
     */
    public static FactoryPool create(int size, ObjectFactory factory) {
        return new FactoryPool(new androidx.core.util.Pools.SynchronizedPool(size), factory,
                object -> {
                    // The pooled objects keep their state between uses; nothing to clear.
                });
    }
}
