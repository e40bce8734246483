/*
 * Receives liveness events and passes each, on the main dispatcher, to LivenessStateCoroutine,
 * which updates the activity's state and views.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.LivenessEvent
import com.jallelor.sdk.animation.CameraSessionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class LivenessStateCollector(
    private val scope: CoroutineScope,
    private val activity: FullScreenActivity,
) : FlowCollector<LivenessEvent> {
    override suspend fun emit(value: LivenessEvent) {
        // CameraSessionHelper.tag is called with the held scope before each event is dispatched.
        CameraSessionHelper.tag(scope)
        java.util.Objects.toString(value)
        withContext(Dispatchers.Main) {
            LivenessStateCoroutine(value, activity).invokeOnScope(this)
        }
    }
}
