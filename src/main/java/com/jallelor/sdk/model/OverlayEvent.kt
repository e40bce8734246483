package com.jallelor.sdk.model

import android.graphics.RectF

/** Where to draw the face overlay: the face bounds in a frame of the given width and height. */
class OverlayEvent(private val bounds: RectF?, private val width: Int, private val height: Int) {
    fun bounds(): RectF? = bounds

    fun width(): Int = width

    fun height(): Int = height
}
