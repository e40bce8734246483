package pool;

/**
 * An object that a FactoryPool marks as in or out of the pool.
 */
public interface Poolable {

    PoolState getPoolState();
}
