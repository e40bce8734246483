/*
 * Turns camera UI events into activity actions on the main thread: a show event marks the overlay
 * ready, and a hide event closes the UI.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.state.UiEvent2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class CameraEventCollector(private val activity: FullScreenActivity) : FlowCollector<UiEvent2> {
    override suspend fun emit(value: UiEvent2) {
        withContext(Dispatchers.Main) {
            when (value) {
                is UiEvent2.Show -> activity.getHovalayReadyFlow().emit(true)
                is UiEvent2.Hide -> FullScreenActivity.closeUiFor(activity)
            }
        }
    }
}
