package com.ixrerex.core.overlay

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import java.util.concurrent.atomic.AtomicInteger

/**
 * What a scan draws over the camera preview. The host view calls calculate when its size or the
 * extraction area changes, then prepareDraw, and draw on every frame; update receives the
 * extraction client's updates.
 */
abstract class Overlay {
    val visibility = AtomicInteger(View.VISIBLE)

    var width = 0
        protected set
    var height = 0
        protected set

    /** Asks the host view to draw again. */
    var invalidator: (() -> Unit)? = null

    open fun addViews(rootView: ViewGroup) = Unit

    open fun calculate(surfaceSize: Rect, extractionArea: Rect) {
        width = surfaceSize.width()
        height = surfaceSize.height()
    }

    open fun prepareDraw(forceRedraw: Boolean) = Unit

    fun draw(canvas: Canvas) = doDraw(canvas)

    protected open fun doDraw(canvas: Canvas) = Unit

    abstract fun update(eui: ExtractionUpdateInterface<*>?)

    fun setVisibility(value: Int) {
        visibility.set(value)
        invalidator?.invoke()
    }
}
