/*
 * Applies one overlay event. The overlay view gets the bounds together with the width and height,
 * and the preview view gets the same width and height as a Size.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.OverlayEvent
import kotlinx.coroutines.CoroutineScope

class OverlayUpdateCoroutine(
    private val activity: FullScreenActivity,
    private val event: OverlayEvent,
) {
    suspend fun invokeOnScope(scope: CoroutineScope) {
        FullScreenActivity.getOverlayView(activity).updateOverlay(
            event.bounds(),
            event.width(),
            event.height()
        )
        FullScreenActivity.getPreviewView(activity).setPreviewSize(android.util.Size(event.width(), event.height()))
    }
}
