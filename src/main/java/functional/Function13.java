/*
 * Declares nothing itself; any implementation is just a FunctionDelegate.
 */
package functional;

import coroutine.support.FunctionDelegate;

public interface Function13 extends FunctionDelegate {
}
