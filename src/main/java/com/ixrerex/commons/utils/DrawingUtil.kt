package com.ixrerex.commons.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

object DrawingUtil {
    /** Draws straight lines through the points in order. */
    @JvmStatic
    fun drawPath(canvas: Canvas, paint: Paint, vararg points: PointF) {
        if (points.isEmpty()) return
        val path = Path().apply {
            moveTo(points[0].x, points[0].y)
            for (i in 1 until points.size) lineTo(points[i].x, points[i].y)
        }
        canvas.drawPath(path, paint)
    }

    /** The rectangle's outline with each corner rounded by its own radius (0 for a square corner). */
    @JvmStatic
    fun createRectWithRoundedCornersAsPath(rect: Rect, topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int): Path {
        val radii = floatArrayOf(
            topLeft.toFloat(), topLeft.toFloat(),
            topRight.toFloat(), topRight.toFloat(),
            bottomRight.toFloat(), bottomRight.toFloat(),
            bottomLeft.toFloat(), bottomLeft.toFloat()
        ).map { it.coerceAtLeast(0f) }.toFloatArray()
        return Path().apply { addRoundRect(RectF(rect), radii, Path.Direction.CW) }
    }
}
