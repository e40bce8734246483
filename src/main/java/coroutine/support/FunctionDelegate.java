package coroutine.support;

/**
 * Marks the function interfaces of the functional package (Function0 to Function22 and the
 * others), whatever their arity.
 */
public interface FunctionDelegate {
}
