/*
 * Empty marker interface whose only contract is FunctionDelegate.
 */
package functional;

import coroutine.support.FunctionDelegate;

public interface Function6 extends FunctionDelegate {
}
