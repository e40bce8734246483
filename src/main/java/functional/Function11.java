/*
 * Declares no members; exists only as a FunctionDelegate subtype.
 */
package functional;

import coroutine.support.FunctionDelegate;

public interface Function11 extends FunctionDelegate {
}
