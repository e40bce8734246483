package com.jallelor.sdk.util

import android.os.Handler
import android.os.Looper

/**
 * Delivers only the latest posted value, once no newer one has arrived for the delay. A delay of
 * 0 delivers at the next turn of the main loop.
 */
internal class Debouncer<T>(private var delayMillis: Long, private val action: (T) -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    @Synchronized
    fun post(value: T) {
        pending?.let { handler.removeCallbacks(it) }
        val runnable = Runnable { action(value) }
        pending = runnable
        handler.postDelayed(runnable, delayMillis)
    }

    @Synchronized
    fun setDelay(delayMillis: Long) {
        this.delayMillis = delayMillis
    }

    @Synchronized
    fun cancel() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }
}
