/*
 * Runs a countdown in a new coroutine and returns the launched Job. The start callback gets the
 * launched scope, next gets each value, and end runs when the flow finishes. Errors are logged,
 * not rethrown.
 */
package io.garvotix.exchange.base.ui

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

fun CoroutineScope.countDown(
    time: Int,
    start: (CoroutineScope) -> Unit,
    end: () -> Unit,
    next: (Int) -> Unit
) = launch {
    // Emits time, time - 1, ..., 0, each one after a one second delay
    flow {
        for (i in time downTo 0) {
            // The delay comes before each emit, so time 3 emits 3, 2, 1, 0, taking about four
            // seconds in all.
            delay(1000)
            emit(i)
        }
    }
        .onStart { start.invoke(this@launch) }
        .onCompletion { end.invoke() }
        .catch { Log.e("", it.message ?: "Unkown Error") }
        .collect {
            next.invoke(it)
        }
}
