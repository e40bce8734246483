package pool;

/**
 * Whether a pooled object is currently inside its pool.
 */
public final class PoolState {

    public boolean inPool;
}
