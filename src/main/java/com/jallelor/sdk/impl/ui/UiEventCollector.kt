/*
 * Receives UI events and hands each, on the main dispatcher, to UiEventCoroutine, which applies it
 * to the activity.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.UiEvent
import com.jallelor.sdk.animation.CameraSessionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class UiEventCollector(
    private val scope: CoroutineScope,
    private val activity: FullScreenActivity,
) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        java.util.Objects.toString(value)
        // Both branches make the same CameraSessionHelper.tag call with the held scope, so
        // histogram events and all other events are tagged alike before dispatch.
        if (value is UiEvent.Histogram) {
            CameraSessionHelper.tag(scope)
        } else {
            CameraSessionHelper.tag(scope)
        }
        withContext(Dispatchers.Main) {
            UiEventCoroutine(value, activity).invokeOnScope(this)
        }
    }
}
