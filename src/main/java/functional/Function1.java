/*
 * Single-argument callback that maps a P1 to an R.
 */
package functional;

import coroutine.support.FunctionDelegate;

public interface Function1<P1, R> extends FunctionDelegate {
   R invoke(P1 p1);
}
