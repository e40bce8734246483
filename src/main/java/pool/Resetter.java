package pool;

/**
 * Clears an object's state before it goes back into a FactoryPool.
 */
public interface Resetter {

    void reset(Object object);
}
