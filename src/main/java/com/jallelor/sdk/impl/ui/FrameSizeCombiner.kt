/*
 * Packs a frame, a size and a rotation into one Triple for FrameSizeCollector.
 */
package com.jallelor.sdk.impl.ui

import android.util.Size
import com.jallelor.sdk.model.FrameResult

class FrameSizeCombiner {
    suspend fun invokeWithFrame(frame: FrameResult, size: Size, rotation: Int): Triple<FrameResult, Size, Int> {
        return Triple(frame, size, rotation)
    }
}
