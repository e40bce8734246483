package com.jallelor.sdk.utils

import com.jallelor.sdk.logging.IPLog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Base of the SDK's components: each owns a scope whose coroutines fail independently and whose
 * uncaught errors reach handleCoroutineException. stop() runs the component's own doStop; the
 * default doStop cancels every coroutine of the scope.
 */
abstract class BaseCoroutineScope(
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : CoroutineScope {

    val job: Job = SupervisorJob()

    private val exceptionHandler = CoroutineExceptionHandler { context, throwable ->
        handleCoroutineException(context, throwable)
    }

    override val coroutineContext: CoroutineContext = dispatcher + job + exceptionHandler

    open fun handleCoroutineException(coroutineContext: CoroutineContext, throwable: Throwable) {
        IPLog.e(javaClass.simpleName, "Uncaught error: $throwable")
    }

    open fun doStop() {
        job.cancel()
    }

    fun stop() {
        doStop()
    }
}
