package com.jallelor.sdk.model

import android.graphics.Rect
import android.graphics.RectF

/** The crop of the frame that is streamed, in pixels and as fractions of the frame. */
class FrameResult(private val rect: Rect, val normalised: RectF) {
    fun rect(): Rect = rect
}
