package com.jallelor.sdk.utils

import android.os.Process
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ThreadUtil {

    enum class Priority(val threadPriority: Int) {
        LOW(Process.THREAD_PRIORITY_BACKGROUND),
        MEDIUM(Process.THREAD_PRIORITY_DEFAULT),
        HIGH(Process.THREAD_PRIORITY_URGENT_DISPLAY)
    }

    enum class TaskPolicy {
        /** Every task is queued and run in turn. */
        QUEUE_TASKS,

        /** A task that arrives while another runs is dropped. */
        RUN_TASK_ONLY_IF_IDLE
    }

    /**
     * One named worker thread. With RUN_TASK_ONLY_IF_IDLE the executor has no queue and silently
     * discards a task offered while the thread is busy.
     */
    fun newSingleThreadExecutor(name: String, priority: Priority, policy: TaskPolicy): ExecutorService {
        val factory = { runnable: Runnable ->
            Thread({
                Process.setThreadPriority(priority.threadPriority)
                runnable.run()
            }, name)
        }
        return when (policy) {
            TaskPolicy.QUEUE_TASKS -> ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue(), factory)
            TaskPolicy.RUN_TASK_ONLY_IF_IDLE -> ThreadPoolExecutor(
                1, 1, 0L, TimeUnit.MILLISECONDS, SynchronousQueue(), factory,
                ThreadPoolExecutor.DiscardPolicy()
            )
        }
    }
}
