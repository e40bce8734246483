/*
 * Wraps a two-argument lambda as an RxJava BiFunction that merges two emitted values into one
 * list.
 */
package io.garvotix.exchange.dashboard.earn.viewmodel

import io.reactivex.functions.BiFunction

class ListCombiner(
        private val mapper: (Any, Any) -> List<Any>
) : BiFunction<Any, Any, List<Any>> {

    override fun apply(combine: Any, data: Any): List<Any> {
        return mapper(combine, data)
    }
}
