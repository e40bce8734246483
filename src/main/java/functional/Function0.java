/*
 * Callback taking no arguments and returning an R; a FunctionDelegate.
 */
package functional;

import coroutine.support.FunctionDelegate;

public interface Function0<R> extends FunctionDelegate {
   public R invoke();
}
