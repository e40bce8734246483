/*
 * Receives overlay events and hands each, on the main dispatcher, to OverlayUpdateCoroutine, which
 * updates the overlay and preview views.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.OverlayEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OverlayUpdateCollector(
    private val activity: FullScreenActivity,
) : FlowCollector<OverlayEvent> {
    override suspend fun emit(value: OverlayEvent) {
        withContext(Dispatchers.Main) {
            OverlayUpdateCoroutine(activity, value).invokeOnScope(this)
        }
    }
}
