/*
 * Handles a final result state. Null emissions are ignored. For any other state, the end-animation
 * flow receives false and the mapped result is shown on the main thread.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.state.ResultMapper
import com.jallelor.sdk.state.ResultState
import com.jallelor.sdk.animation.CameraSessionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class NullableFinalStateCollector(
    private val scope: CoroutineScope,
    private val activity: FullScreenActivity,
) : FlowCollector<ResultState?> {
    override suspend fun emit(value: ResultState?) {
        val state = value ?: return
        CameraSessionHelper.tag(scope)
        state.toString()
        // This runs before the switch to the main dispatcher, so the end-animation signal comes
        // before the result is shown.
        activity.getEndAnimationFlow().emit(false)
        withContext(Dispatchers.Main) {
            activity.showResultState(ResultMapper.map(state))
        }
    }
}
