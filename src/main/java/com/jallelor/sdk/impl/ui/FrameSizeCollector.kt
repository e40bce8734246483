/*
 * Consumes the triples built by FrameSizeCombiner and forwards the frame's rectangle, the size and
 * the Int value to the overlay view.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.model.FrameResult
import kotlinx.coroutines.flow.FlowCollector
import android.util.Size

class FrameSizeCollector(
    private val activity: FullScreenActivity,
) : FlowCollector<Triple<FrameResult, Size, Int>> {
    /**
     * No dispatcher switch is made here, so the overlay is updated in whatever context the flow is
     * collected in.
     */
    override suspend fun emit(value: Triple<FrameResult, Size, Int>) {
        val rect = value.first.rect()
        FullScreenActivity.getOverlayView(activity).updateFrameRect(
            rect,
            value.second,
            value.third
        )
    }
}
