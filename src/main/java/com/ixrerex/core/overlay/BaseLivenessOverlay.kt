package com.ixrerex.core.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import com.ixrerex.core.extraction.ExtractionUpdateInterface

/**
 * The face oval drawn over the preview for a face capture: everything outside the oval is dimmed
 * and the oval's outline takes the colour of the latest hint.
 */
open class BaseLivenessOverlay : Overlay() {
    private val oval = RectF()
    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(160, 0, 0, 0) }
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = Color.WHITE
    }

    override fun calculate(surfaceSize: Rect, extractionArea: Rect) {
        super.calculate(surfaceSize, extractionArea)
        oval.set(extractionArea)
    }

    override fun doDraw(canvas: Canvas) {
        val path = Path().apply {
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addOval(oval, Path.Direction.CCW)
        }
        canvas.drawPath(path, dimPaint)
        canvas.drawOval(oval, outlinePaint)
    }

    override fun update(eui: ExtractionUpdateInterface<*>?) {
        (eui?.data as? Int)?.let { applyOutlineColor(this, it) }
    }

    companion object {
        /** Sets the outline colour; runs on the main thread. */
        @JvmStatic
        fun applyOutlineColor(overlay: BaseLivenessOverlay?, color: Int?) {
            if (overlay == null || color == null) return
            overlay.outlinePaint.color = color
            overlay.invalidator?.invoke()
        }
    }
}
