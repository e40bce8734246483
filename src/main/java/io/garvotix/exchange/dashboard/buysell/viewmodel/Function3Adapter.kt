/*
 * Adapts a Kotlin lambda of three Any arguments into an RxJava Function3 that returns a list.
 */
package io.garvotix.exchange.dashboard.buysell.viewmodel

import io.reactivex.functions.Function3

class Function3Adapter(val function: (Any, Any, Any) -> List<*>) :
    Function3<Any, Any, Any, List<*>> {
    override fun apply(t1: Any, t2: Any, t3: Any): List<*> = function.invoke(t1, t2, t3)
}
