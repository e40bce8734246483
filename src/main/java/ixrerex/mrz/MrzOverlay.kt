/*
 * Draws the MRZ scanning overlay on top of the JVisionOverlay base: a filled mask over the overlay
 * area apart from the MRZ strip, plus debug rectangles. calculate derives roiRect, the strip, from
 * the base's overlay bounds and the document format. prepareDraw then builds the paints and the
 * mask path, and in MRP or MRV modes it reads roiRect, so calculate has to run first. doDraw only
 * paints what was prepared, and update swaps the debug shapes and sets the large border's alpha as
 * extraction updates arrive.
 */
package ixrerex.mrz

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import com.ixrerex.commons.log.Log
import com.ixrerex.commons.utils.DrawingUtil
import com.ixrerex.commons.utils.ScreenUtil
import com.ixrerex.core.MobileContext
import com.ixrerex.core.R
import com.ixrerex.core.data.ScanMode
import com.ixrerex.core.data.document.DocumentFormat
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.extraction.ExtractionUpdateState
import com.ixrerex.core.overlay.JVisionOverlay

class MrzOverlay(context: MobileContext) : JVisionOverlay(context) {

    /**
     * Strip where the MRZ lines are expected; callers can read it, but only calculate replaces it.
     */
    var roiRect = Rect()
        private set
    // Fill paint for the area around the window
    private var fillPaint = Paint()
    // Paint for the second path
    private var strokePaint = Paint()

    // The path of the open-window-clipped rectangle
    private var maskPath = Path()
    // Drawn with the stroke paint when not empty
    private var clipPath = Path()
    /**
     * The debug paint and shapes are drawn only while DEBUG logging is enabled; extraction updates
     * supply the shapes.
     */
    private var debugPaint = Paint()
    private var debugRects: ArrayList<RectF> = ArrayList()
    private var debugRoi = RectF()

    override fun addViews(rootView: ViewGroup) {
        rootView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun calculate(surfaceSize: Rect, extractionArea: Rect) {
        super.calculate(surfaceSize, extractionArea)

        // For ID3 the strip height is roiHeight times an available height, which comes from
        // whichever of width or height limits the overlay ratio.
        if (documentFormat == DocumentFormat.ID3) {
            // Example: a 1000x500 view has ratio 2.0, so with a smaller overlay ratio the height
            // is 500 minus the margins, say 460, and a roiHeight of 0.25 puts roiTop 115 pixels
            // above overlayBottomPixel.
            val ratio = width.toFloat() / height
            val totalHeight = if (ratio >= documentFormat.overlayRatio) {
                // If screen is wider, the available height is the given one
                height - overlayTopMargin - overlayBottomMargin
            } else {
                // Otherwise calculate height by scaling available width on overlay ratio
                val overlayHeight = ((width - overlayLeftMargin - overlayRightMargin) / documentFormat.overlayRatio).toInt()
                overlayHeight + overlayTopMargin + overlayBottomMargin
            }
            val roiTop = overlayBottomPixel - (documentFormat.roiHeight * totalHeight).toInt()
            roiRect = Rect(overlayLeftPixel, roiTop, overlayRightPixel, overlayBottomPixel)
        } else {
            // Other formats use the format's pixel offsets: the strip bottom sits the bottom
            // margin above the overlay bottom, and its top is the strip height above that.
            val roiBottom = overlayBottomPixel - documentFormat.getRoiMarginBottomPx(overlayHeight)
            val roiTop = roiBottom - documentFormat.getRoiHeightInPx(overlayHeight)

            roiRect = Rect(overlayLeftPixel, roiTop, overlayRightPixel, roiBottom)
        }

        // debugPaint is styled only here, under the same DEBUG check that doDraw uses before
        // drawing with it.
        if (Log.isLogEnabledForLevel(Log.LogLevel.DEBUG)) {
            debugPaint = Paint().apply {
                color = Color.RED
                style = Paint.Style.STROKE
                isDither = true
                isAntiAlias = true
            }
        }
    }

    override fun doDraw(canvas: Canvas) {
        super.doDraw(canvas)
        // The base drawing still runs; only the MRZ shapes are skipped while the overlay is not
        // visible.
        if (visibility.get() != View.VISIBLE) {
            return
        }

        canvas.drawPath(maskPath, fillPaint)

        if (!clipPath.isEmpty) {
            canvas.drawPath(clipPath, strokePaint)
        }

        if (Log.isLogEnabledForLevel(Log.LogLevel.DEBUG)) {
            if (!debugRoi.isEmpty) {
                canvas.drawRect(debugRoi, debugPaint)
            }
            for (debugRect in debugRects) {
                canvas.drawRect(debugRect, debugPaint)
            }
        }
    }

    override fun prepareDraw(forceRedraw: Boolean) {
        super.prepareDraw(forceRedraw)

        // Half of a 2dp stroke in whole pixels: at density 2.75, 2dp is 5.5px, truncated to 5 and
        // halved by integer division to 2. The mask edges and corner radii are inset by this
        // amount.
        val halfStroke = ScreenUtil.dipToPx(mobileContext, 2f).toInt() / 2

        val background =
            styleMap[R.attr.ixrerex_scanOverlayFill]

        fillPaint.apply {
            // Falls back to a fixed color when the style map has no fill entry.
            color = background ?: Color.parseColor("#66FFFFFF")
            style = Paint.Style.FILL_AND_STROKE
            isDither = true
            isAntiAlias = true
        }

        strokePaint.apply {
            color = borderPaint.color
            style = Paint.Style.FILL_AND_STROKE
            isDither = true
            isAntiAlias = true
        }

        // In MRP and MRV modes the mask ends at roiRect.top, so it depends on the roiRect from
        // calculate, and its corners are square.
        if (scanMode == ScanMode.MRP || scanMode == ScanMode.MRV) {
            val rect = Rect(overlayLeftPixel + halfStroke, overlayTopPixel + halfStroke, overlayRightPixel - halfStroke, roiRect.top)
            maskPath = DrawingUtil.createRectWithRoundedCornersAsPath(rect, 0, 0, 0, 0)
        } else {
            // Other modes recompute the strip bounds as calculate's non-ID3 branch does. The mask
            // then ends one half stroke plus the bottom margin above the strip top.
            val roiBottom = overlayBottomPixel - documentFormat.getRoiMarginBottomPx(overlayHeight)
            val roiTop = roiBottom - documentFormat.getRoiHeightInPx(overlayHeight)
            val rect = Rect(
                overlayLeftPixel + halfStroke,
                overlayTopPixel + halfStroke,
                overlayRightPixel - halfStroke,
                roiTop - halfStroke - documentFormat.getRoiMarginBottomPx(overlayHeight)
            )
            // Only the top corners are rounded, with radii shrunk by the same inset.
            maskPath = DrawingUtil.createRectWithRoundedCornersAsPath(
                rect,
                topLeftCornerRadius - halfStroke,
                topRightCornerRadius - halfStroke,
                0,
                0
            )
            // The EVEN_ODD fill type is set only in this branch; the MRP and MRV path keeps the
            // default.
            maskPath.fillType = Path.FillType.EVEN_ODD
            clipPath = Path()
        }

        if (Log.isLogEnabledForLevel(Log.LogLevel.DEBUG)) {
            // New empty containers drop debug shapes from the previous layout until fresh updates
            // arrive.
            debugRoi = RectF()
            debugRects = ArrayList()
        }
    }

    override fun update(eui: ExtractionUpdateInterface<*>?) {
        // we cannot use 'when' here, because some update-states and the others are no constant values...
        val state = eui?.state
        // A null update, or one with a state not listed here, changes nothing. Data is cast
        // without checks, so the sender must supply a list of RectF, a RectF or a Boolean to match
        // the state.
        if (eui != null && state == MrzUpdateStates.debugRects) {
            debugRects = eui.data as ArrayList<RectF>
        } else if (eui != null && state == MrzUpdateStates.debugRoi) {
            debugRoi = eui.data as RectF
        } else if (eui != null && state == MrzUpdateStates.largeBorderVisible) {
            // Alpha 255 shows the large border fully and 0 hides it; a resetOverlay update also
            // hides it.
            largeBorderPaint.alpha = if (eui.data as Boolean) 255 else 0
        } else if (eui != null && state == ExtractionUpdateState.resetOverlay) {
            largeBorderPaint.alpha = 0
        }
    }
}
