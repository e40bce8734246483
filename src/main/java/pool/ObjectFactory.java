package pool;

/**
 * Makes a new object when a FactoryPool has none left to hand out.
 */
public interface ObjectFactory {

    Object create();
}
