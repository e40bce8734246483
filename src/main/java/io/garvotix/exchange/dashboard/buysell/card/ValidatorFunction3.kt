/*
 * Adapts a three-argument predicate to RxJava's Function3, returning its Boolean result as Any.
 */
package io.garvotix.exchange.dashboard.buysell.card

class ValidatorFunction3(private val predicate: (Any, Any, Any) -> Boolean, private val kind: Int) : io.reactivex.functions.Function3<Any, Any, Any, Any> {

    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        // Every kind calls the same predicate with the same arguments, so kind never changes the
        // result.
        return when (kind) {
            0 -> predicate.invoke(t1, t2, t3)
            1 -> predicate.invoke(t1, t2, t3)
            2 -> predicate.invoke(t1, t2, t3)
            3 -> predicate.invoke(t1, t2, t3)
            else -> {
                predicate.invoke(t1, t2, t3)
            }
        }
    }
}
