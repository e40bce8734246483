/*
 * Three-argument callback that takes P1, P2 and P3 and returns an R.
 */
package functional;

import coroutine.support.FunctionDelegate;

public interface Function32<P1, P2, P3, R> extends FunctionDelegate {
   R invoke(P1 p1, P2 p2, P3 p3);
}
