/*
 * Adapts a Kotlin callback to an RxJava Consumer so it can be given to subscribe, and the integer
 * type picks how each emitted item reaches the callback. Types 0 through 20 pass the item straight
 * to the callback. Any other value, negatives included, hands the item and the callback to
 * UIUtils.invokeCallback.
 */
package io.garvotix.exchange.trading.ralvovo.trader.profit

import io.garvotix.exchange.utils.UIUtils
import io.reactivex.functions.Consumer

/**
 * type is fixed when the object is built, so every item seen by one instance takes the same
 * branch.
 */
class CallbackConsumer(private val type:Int,private val callback:(Any?) -> Unit) : Consumer<Any>{
    override fun accept(t: Any?) {
        when(type){
            0 -> {
                callback.invoke(t)
            }
            1 -> {
                callback.invoke(t)
            }
            2 -> {
                callback.invoke(t)
            }
            3 -> {
                callback.invoke(t)
            }
            4 -> {
                callback.invoke(t)
            }
            5 -> {
                callback.invoke(t)
            }
            6 -> {
                callback.invoke(t)
            }
            7 -> {
                callback.invoke(t)
            }
            8 -> {
                callback.invoke(t)
            }
            9 -> {
                callback.invoke(t)
            }
            10 -> {
                callback.invoke(t)
            }
            11 -> {
                callback.invoke(t)
            }
            12 -> {
                callback.invoke(t)
            }
            13 -> {
                callback.invoke(t)
            }
            14 -> {
                callback.invoke(t)
            }
            15 -> {
                callback.invoke(t)
            }
            16 -> {
                callback.invoke(t)
            }
            17 -> {
                callback.invoke(t)
            }
            18 -> {
                callback.invoke(t)
            }
            19 -> {
                callback.invoke(t)
            }
            20 -> {
                callback.invoke(t)
            }
            else -> {
                // t may be null here, since accept takes Any?; what happens next is up to
                // UIUtils.invokeCallback.
                UIUtils.invokeCallback(t,callback)
            }
        }
    }
}
