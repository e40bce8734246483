/*
 * Receives blur events from a flow and hands each one, on the main dispatcher, to a
 * BlurProgressCoroutine that updates the overlay view.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.BlurEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class BlurProgressCollector(
    private val activity: FullScreenActivity,
) : FlowCollector<BlurEvent> {
    override suspend fun emit(value: BlurEvent) {
        withContext(Dispatchers.Main) {
            BlurProgressCoroutine(activity, value).invokeOnScope(this)
        }
    }
}
