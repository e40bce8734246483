/*
 * Applies a single blur event to the activity's overlay view.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.BlurEvent
import kotlinx.coroutines.CoroutineScope

class BlurProgressCoroutine(
    private val activity: FullScreenActivity,
    private val event: BlurEvent,
) {
    suspend fun invokeOnScope(scope: CoroutineScope) {
        // The progress is inverted before use, so progress 0.25 sets inner blur 0.75 and progress
        // 1 sets it to 0.
        FullScreenActivity.getOverlayView(activity).setInnerBlurProgress(1.0f - event.progress().toFloat())
    }
}
