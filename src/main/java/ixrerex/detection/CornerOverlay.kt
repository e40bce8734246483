/*
 * Draws the detected corners as a closed four-point outline over the preview, and only while
 * verbose logging is enabled. update takes the point list from an extraction update and picks the
 * solid, wider paint for the primary capture state or the dashed, thinner paint for the secondary
 * state. calculate sets the stroke widths, miters and dash pattern after the base class has laid
 * out the surface. doDraw renders only when the overlay is visible and the list of corners is
 * non-empty. Mirroring flips x against the overlay width.
 */
package ixrerex.detection

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import com.ixrerex.commons.log.Log
import com.ixrerex.commons.utils.DrawingUtil
import com.ixrerex.commons.utils.ScreenUtil
import com.ixrerex.core.MobileContext
import com.ixrerex.core.R
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.overlay.JVisionOverlay

internal class CornerOverlay(context: MobileContext) : JVisionOverlay(context) {

    private val primaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeJoin = Paint.Join.MITER
        // Both paints use the styled overlay colour, with white as the fallback; they differ only
        // in the width and dash set in calculate.
        color = styleMap[R.attr.ixrerex_scanOverlay] ?: Color.WHITE
        style = Paint.Style.STROKE
    }

    private val secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeJoin = Paint.Join.MITER
        color = styleMap[R.attr.ixrerex_scanOverlay] ?: Color.WHITE
        style = Paint.Style.STROKE
    }

    /**
     * Paint to draw with. Defaults to the primary paint and is switched in [update] depending on the capture state.
     */
    private var currentPaint = primaryPaint

    private var corners: List<PointF> = emptyList()

    init {
        useCenterCrop = true
    }

    /**
     * Draws the corners and connects them with a line.
     *
     * @param canvas to draw on.
     */
    private fun drawCorners(canvas: Canvas) {
        if (Log.isLogEnabledForLevel(Log.LogLevel.VERBOSE)) {
            // Mirroring reflects each x about the view width, so x 100 on a 1080-wide view becomes
            // 980; y is unchanged.
            val points = if (mirrorOverlay) {
                corners.map { p -> PointF(width - p.x, p.y) }
            } else corners

            // At least four points are needed, and point 0 is passed again at the end to close the
            // outline.
            DrawingUtil.drawPath(canvas, currentPaint, points.get(0), points.get(1), points.get(2), points.get(3), points.get(0))
        }
    }

    override fun calculate(surfaceSize: Rect, extractionArea: Rect) {
        super.calculate(surfaceSize, extractionArea)

        // The widths are 6dp and 2dp converted to pixels, so the primary outline is three times
        // thicker than the dashed one.
        primaryPaint.strokeWidth = ScreenUtil.dpToPx(mobileContext, 6).toFloat()
        secondaryPaint.strokeWidth = ScreenUtil.dpToPx(mobileContext, 2).toFloat()

        primaryPaint.strokeMiter = primaryPaint.strokeWidth
        secondaryPaint.strokeMiter = secondaryPaint.strokeWidth

        // The dash pattern is 10 pixels drawn and 5 pixels skipped, repeated along the path.
        secondaryPaint.pathEffect = DashPathEffect(floatArrayOf(10f, 5f, 10f, 5f), 0f)
    }

    override fun doDraw(canvas: Canvas) {
        super.doDraw(canvas)

        if (visibility.get() != View.VISIBLE) {
            return
        }

        if (corners.isEmpty()) {
            Log.v("No corners detected")
        } else {
            Log.v("Corners detected")
            drawCorners(canvas)
        }
    }

    override fun update(eui: ExtractionUpdateInterface<*>?) {
        if (Log.isLogEnabledForLevel(Log.LogLevel.VERBOSE)) {
            // Data that is not a list, or a null update, gives an empty list, which doDraw logs as
            // no corners; the cast does not check element types.
            corners = eui?.data as? List<PointF> ?: emptyList()
            val status = eui?.state

            // Any other state, including null, leaves the previously chosen paint in place.
            when (status) {
                CaptureStatus.primaryState() -> {
                    currentPaint = primaryPaint
                }
                CaptureStatus.secondaryState() -> {

                    currentPaint = secondaryPaint
                }
            }
        }
    }

}
