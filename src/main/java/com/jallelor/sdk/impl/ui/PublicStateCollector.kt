/*
 * Dispatches each non-null process state to the activity on the main thread through a
 * PublicStateDispatchLambda built for that state. Null emissions do nothing.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.scanner.ProcessState
import com.jallelor.sdk.animation.CameraSessionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PublicStateCollector(
    private val scope: CoroutineScope,
    private val activity: FullScreenActivity,
) : FlowCollector<ProcessState?> {
    override suspend fun emit(value: ProcessState?) {
        value?.let { state ->
            CameraSessionHelper.tag(scope)
            state.toString()
            // Suspends until the dispatch block finishes on the main dispatcher.
            withContext(Dispatchers.Main, PublicStateDispatchLambda(activity, state))
        }
    }
}
