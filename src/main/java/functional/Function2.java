/*
 * Two-argument callback that takes a P1 and a P2 and returns an R.
 */
package functional;

import coroutine.support.FunctionDelegate;

public interface Function2<P1, P2, R> extends FunctionDelegate {
   R invoke(P1 p1, P2 p2);
}
