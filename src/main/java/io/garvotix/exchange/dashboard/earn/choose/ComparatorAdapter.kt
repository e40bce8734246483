/*
 * Wraps a two-argument function as a Comparator; compare invokes it and converts the returned
 * Number to Int.
 */
package io.garvotix.exchange.dashboard.earn.choose

import kotlin.jvm.functions.Function2 as p

import java.util.Comparator

class ComparatorAdapter(
    val function: p<Any?, Any?, Any?>,
) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val num = function.invoke(a, b)
        return (num as Number).toInt()
    }

}
