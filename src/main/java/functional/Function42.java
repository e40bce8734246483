/*
 * Four-argument callback that takes P1 through P4 and returns an R.
 */
package functional;

import coroutine.support.FunctionDelegate;

public interface Function42<P1, P2, P3, P4, R> extends FunctionDelegate {
   R invoke(P1 p1, P2 p2, P3 p3, P4 p4);
}
