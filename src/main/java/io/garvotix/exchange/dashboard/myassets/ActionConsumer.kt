/*
 * Wraps an untyped target as an RxJava Consumer whose action is fixed by the kind code. Kinds 0
 * through 8 call target as a one-argument function with the emitted value. Any other kind
 * dismisses target as an FmMyAssetShareBottomDialog and ignores the value.
 */
package io.garvotix.exchange.dashboard.myassets

import io.reactivex.functions.Consumer

class ActionConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(result: Any) {
        when (kind) {
            // The parameter type of the cast is unchecked, so a target that is not a function
            // fails with ClassCastException only when a value arrives.
            0 -> (target as (Any) -> Unit).invoke(result)
            1 -> (target as (Any) -> Unit).invoke(result)
            2 -> (target as (Any) -> Unit).invoke(result)
            3 -> (target as (Any) -> Unit).invoke(result)
            4 -> (target as (Any) -> Unit).invoke(result)
            5 -> (target as (Any) -> Unit).invoke(result)
            6 -> (target as (Any) -> Unit).invoke(result)
            7 -> (target as (Any) -> Unit).invoke(result)
            8 -> (target as (Any) -> Unit).invoke(result)
            else -> (target as FmMyAssetShareBottomDialog).dismiss()
        }
    }
}
