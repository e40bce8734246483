/*
 * Signals the end of the countdown by emitting COUNTDOWN_COMPLETE into the countdown flow obtained
 * from the activity's controller.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.CountdownEvent
import kotlinx.coroutines.CoroutineScope

class CountdownFinishCoroutine(
    private val activity: FullScreenActivity,
) {
    suspend fun invokeOnScope(scope: CoroutineScope) {
        FullScreenActivity.getController(activity)
            .countdownFlow()
            .emit(CountdownEvent.COUNTDOWN_COMPLETE)
    }
}
