package com.ixrerex.core.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.ixrerex.commons.utils.ScreenUtil
import com.ixrerex.core.MobileContext
import com.ixrerex.core.R
import com.ixrerex.core.data.ScanMode
import com.ixrerex.core.data.document.DocumentFormat

/**
 * The document frame drawn over the preview: a rounded border around the extraction area. The
 * area's edges (overlay*Pixel) and its distances to the view's edges (overlay*Margin) are set in
 * calculate. Colours come from the scan theme's attributes in styleMap.
 */
abstract class JVisionOverlay(protected val mobileContext: MobileContext) : Overlay() {

    /** Theme colours by attribute id. */
    val styleMap: Map<Int, Int> = mobileContext.styleMap

    /** The preview is centre-cropped to the area's aspect. */
    var useCenterCrop = false

    /** The preview is mirrored (front camera), so x positions must be flipped. */
    var mirrorOverlay = false

    var documentFormat: DocumentFormat = DocumentFormat.ID1
    var scanMode: ScanMode = ScanMode.CAPTURE

    protected var overlayLeftPixel = 0
    protected var overlayTopPixel = 0
    protected var overlayRightPixel = 0
    protected var overlayBottomPixel = 0
    protected var overlayLeftMargin = 0
    protected var overlayTopMargin = 0
    protected var overlayRightMargin = 0
    protected var overlayBottomMargin = 0
    protected var overlayHeight = 0

    protected var topLeftCornerRadius = 0
    protected var topRightCornerRadius = 0

    protected val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = styleMap[R.attr.ixrerex_scanOverlay] ?: Color.WHITE
    }

    /** A wide border shown while the capture is under way; hidden (alpha 0) otherwise. */
    protected val largeBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = styleMap[R.attr.ixrerex_scanOverlay] ?: Color.WHITE
        alpha = 0
    }

    override fun calculate(surfaceSize: Rect, extractionArea: Rect) {
        super.calculate(surfaceSize, extractionArea)
        overlayLeftPixel = extractionArea.left
        overlayTopPixel = extractionArea.top
        overlayRightPixel = extractionArea.right
        overlayBottomPixel = extractionArea.bottom
        overlayLeftMargin = extractionArea.left - surfaceSize.left
        overlayTopMargin = extractionArea.top - surfaceSize.top
        overlayRightMargin = surfaceSize.right - extractionArea.right
        overlayBottomMargin = surfaceSize.bottom - extractionArea.bottom
        overlayHeight = extractionArea.height()
        val radius = ScreenUtil.dpToPx(mobileContext, 12)
        topLeftCornerRadius = radius
        topRightCornerRadius = radius
        borderPaint.strokeWidth = ScreenUtil.dipToPx(mobileContext, 2f)
        largeBorderPaint.strokeWidth = ScreenUtil.dipToPx(mobileContext, 6f)
    }

    override fun doDraw(canvas: Canvas) {
        val rect = RectF(
            overlayLeftPixel.toFloat(), overlayTopPixel.toFloat(),
            overlayRightPixel.toFloat(), overlayBottomPixel.toFloat()
        )
        canvas.drawRoundRect(rect, topLeftCornerRadius.toFloat(), topLeftCornerRadius.toFloat(), borderPaint)
        if (largeBorderPaint.alpha > 0) {
            canvas.drawRoundRect(rect, topLeftCornerRadius.toFloat(), topLeftCornerRadius.toFloat(), largeBorderPaint)
        }
    }
}
