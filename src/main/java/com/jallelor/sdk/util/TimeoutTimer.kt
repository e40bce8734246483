package com.jallelor.sdk.util

import android.os.Handler
import android.os.Looper

/**
 * Runs the action on the main thread after the timeout, once or, when repeating, every timeout
 * until cancelled. The timer starts when it is created.
 */
internal class TimeoutTimer(
    private val timeoutMillis: Long,
    private val repeating: Boolean,
    private val action: () -> Unit
) {
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            action()
            if (repeating) handler.postDelayed(this, timeoutMillis)
        }
    }

    init {
        handler.postDelayed(tick, timeoutMillis)
    }

    fun cancel() {
        handler.removeCallbacks(tick)
    }
}
