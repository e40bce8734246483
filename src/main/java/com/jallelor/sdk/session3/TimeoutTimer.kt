/*
 * Runs a callback once after a fixed delay, and each new schedule call cancels the pending one so
 * only the latest action can fire. Scheduling and cancelling share one lock, and the fired
 * callback is handed to a single-thread executor.
 */
package com.jallelor.sdk.session3

import com.jallelor.sdk.utils.ThreadUtil
import java.util.Timer
import java.util.TimerTask

internal class TimeoutTimer(
    private val timeoutMillis: Long
) {


        private val lock = Any()
        private val executor = ThreadUtil.newSingleThreadExecutor(
            "TimeoutProcessor",
            ThreadUtil.Priority.MEDIUM,
            ThreadUtil.TaskPolicy.RUN_TASK_ONLY_IF_IDLE
        )
        private var timer: Timer? = null

    fun schedule(timeoutAction: () -> Unit) {
        synchronized(this.lock) {
            // A fresh Timer is created each time because a cancelled java.util.Timer cannot
            // schedule further tasks.
            cancel()
            val newTimer = Timer()
            this.timer = newTimer
            newTimer.schedule(object : TimerTask() {
                override fun run() {
                    // The action runs on the executor, not on the timer thread
                    executor.execute {
                        timeoutAction()
                    }
                }
            }, this.timeoutMillis)
        }
    }

    fun cancel() {
        synchronized(this.lock) {
            this.timer?.cancel()
            this.timer = null
        }
    }
}
