/*
 * Wraps a Kotlin callback as an RxJava Consumer that hands each emitted value to the callback
 * unchanged, null included.
 */
package io.garvotix.exchange.dashboard.p2p

import io.reactivex.functions.Consumer

class P2PFunctionConsumer(
  private val type: Int,
  private val callback: (Any?) -> Unit
) : Consumer<Any?> {
  override fun accept(object1: Any?) {
    when (type) {
      0 -> {
        callback.invoke(object1)
      }
      else -> {
        callback.invoke(object1)
      }
    }
  }
}
