/*
 * Builds an oval path from the current scale and position and samples points along it by fraction
 * of its length. The PathMeasure is created lazily on the first getPointAt, so setScale and
 * setPosition must be called before then; changes made afterwards do not affect sampled points.
 */
package com.jallelor.sdk.path

import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF

internal class PathAnimator {

    private val position = PointF(0f, 0f)
    private var scale: Float = 1f
    /**
     * forceClosed is true, so the measured length includes closing the contour.
     */
    private val measure: Lazy<PathMeasure> = lazy { PathMeasure(createPath(), true) }
    private val pathMeasure: PathMeasure
        get() = measure.value

    fun setPosition(x: Float, y: Float) {
        position.x = x
        position.y = y
    }

    /**
     * True only when the offset is at the origin, regardless of scale.
     */
    fun isEmpty(): Boolean = position.length() == 0F

    fun setScale(s: Float) {
        scale = s
    }

    fun createPath(): Path = buildShape(scale, position.x, position.y)

    /**
     * Fraction scales the total length; with scale 1 at (0, 0), fraction 0 gives (150, 0), the top
     * centre. PathMeasure pins out-of-range distances to the ends.
     */
    fun getPointAt(fraction: Float): FloatArray = floatArrayOf(0f, 0f).also {
        pathMeasure.getPosTan(pathMeasure.length * fraction, it, null)
    }

    // Closed oval outline inside a 300 x 400 box, scaled by s and offset by (x, y)
    private fun buildShape(s: Float, x: Float, y: Float): Path = Path().also { path ->
        val startX = 150f * s + x
        val zeroOffset = s * 0f
        val top = zeroOffset + y
        // Starts at top centre and runs through right middle, bottom centre, left middle and back
        // to the top.
        path.moveTo(startX, top)
        val right = 300f * s + x
        val upperY = 83.12f * s + y
        val middleY = 190.4f * s + y
        path.cubicTo(273.57f * s + x, top, right, upperY, right, middleY)
        val bottom = 400f * s + y
        path.cubicTo(right, 295.52f * s + y, 245.49f * s + x, bottom, startX, bottom)
        val left = zeroOffset + x
        path.cubicTo(54.51f * s + x, bottom, left, 297.68f * s + y, left, middleY)
        path.cubicTo(left, upperY, 26.43f * s + x, top, startX, top)
    }

}
